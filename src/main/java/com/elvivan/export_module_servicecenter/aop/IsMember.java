package com.elvivan.export_module_servicecenter.aop;

import aopannotation.PointCutAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.RetentionKind;
import meta.RetentionMeta;
import meta.TargetKind;
import meta.TargetMeta;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@RetentionMeta(RetentionKind.RUNTIME)
@TargetMeta(allowedTargets = TargetKind.FUNCTION)
@PointCutAnnotation(IsMemberAspect.class)
public @interface IsMember {
    String[] value();
}
