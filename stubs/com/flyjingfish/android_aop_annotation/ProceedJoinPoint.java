// Stands in for AndroidAOP's ProceedJoinPoint: the intercepted call's arguments and the call itself.
package com.flyjingfish.android_aop_annotation;

public interface ProceedJoinPoint {
    Object[] getArgs();

    Object getTarget();

    Object proceed() throws Throwable;
}
