package me.charity.core.aop;

import com.flyjingfish.android_aop_annotation.anno.AndroidAopPointCut;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;


/**
 * 综合的权限申请的注解
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = kotlin.annotation.AnnotationTarget.FUNCTION)
@AndroidAopPointCut(PermissionAspect.class)
public @interface Permissions {

    /**
     * 权限组
     */
    String[] value();
}
