// Stands in for AndroidAOP's ProceedJoinPoint: the intercepted call's arguments and the call itself.
package com.flyjingfish.android_aop_annotation;

public interface ProceedJoinPoint {
    Object[] getArgs();

    /** The object whose method was intercepted (none for a static or a hand-made call). */
    default Object getTarget() { return null; }

    Object proceed() throws Throwable;
}
