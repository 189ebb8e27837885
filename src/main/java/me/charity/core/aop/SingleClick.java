/*
 * Marks methods for the single-click aspect, with runtime retention so the annotation stays
 * readable when the method is intercepted.
 */
package me.charity.core.aop;

import com.flyjingfish.android_aop_annotation.anno.AndroidAopPointCut;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;


/**
 * 防止短时间内连续点击按钮
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = kotlin.annotation.AnnotationTarget.FUNCTION)
@AndroidAopPointCut(SingleClickAspect.class)
public @interface SingleClick {

    // The interval value is 1000 unless the annotated method gives another.
    long value() default 1000;
}
