// Stands in for AndroidAOP's @SingleClick (com.flyjingfish.android_aop_core, not served): the annotation only; no click is woven or throttled.
package com.flyjingfish.android_aop_core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleClick {
    long value() default 1000;
}
