package me.charity.core.aop;

import g3.d_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import vi.f_2;

/**
 * 防止短时间内连续点击按钮
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@vi.e_2(vi.a_2.RUNTIME)
@f_2(allowedTargets = vi.b_2.FUNCTION)
@d_2(SingleClickAspect.class)
public @interface SingleClick {

    // Length of the short window in which repeated clicks are blocked; it is 1000 unless the
    // annotated method sets another value.
    long value() default 1000;
}
