package me.charity.core.aop;

import g3.d_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import vi.f_2;

/**
 * 综合的权限申请的注解
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@vi.e_2(vi.a_2.RUNTIME)
@f_2(allowedTargets = vi.b_2.FUNCTION)
@d_2(PermissionAspect.class)
public @interface Permissions {

    /**
     * 权限组
     */
    String[] value();
}
