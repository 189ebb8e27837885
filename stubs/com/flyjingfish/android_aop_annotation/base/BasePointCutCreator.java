// Stands in for AndroidAOP's BasePointCutCreator: the generated factory that builds an aspect.
package com.flyjingfish.android_aop_annotation.base;

public interface BasePointCutCreator {
    BasePointCut<?> newInstance();
}
