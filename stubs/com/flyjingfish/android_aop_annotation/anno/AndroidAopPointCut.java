// Stands in for AndroidAOP's AndroidAopPointCut annotation (AndroidAOP is not served; no build plugin weaves the aspect in, so an annotated method runs as written).
package com.flyjingfish.android_aop_annotation.anno;

import com.flyjingfish.android_aop_annotation.base.BasePointCut;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AndroidAopPointCut {
    Class<? extends BasePointCut> value();
}
