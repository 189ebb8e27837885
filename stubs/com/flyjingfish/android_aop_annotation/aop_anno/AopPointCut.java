// Stands in for AndroidAOP's @AopPointCut: names the annotation and aspect a generated factory serves.
package com.flyjingfish.android_aop_annotation.aop_anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface AopPointCut {
    String value();

    String pointCutClassName();
}
