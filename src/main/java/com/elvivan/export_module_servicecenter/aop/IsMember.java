/*
 * Method-only annotation, kept at runtime for both Java and Kotlin, that AndroidAOP uses as a
 * pointcut to route annotated methods to IsMemberAspect.
 */
package com.elvivan.export_module_servicecenter.aop;

import com.flyjingfish.android_aop_annotation.anno.AndroidAopPointCut;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.FUNCTION)
@AndroidAopPointCut(IsMemberAspect.class)
public @interface IsMember {
    // Required array with no default, so every use must supply it.
    String[] value();
}
