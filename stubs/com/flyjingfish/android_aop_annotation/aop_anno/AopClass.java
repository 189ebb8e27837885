// Stands in for AndroidAOP's @AopClass: marks a generated aspect factory (nothing reads it here).
package com.flyjingfish.android_aop_annotation.aop_anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface AopClass {
}
