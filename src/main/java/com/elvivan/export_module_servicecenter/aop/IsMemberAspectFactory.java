/*
 * AndroidAOP factory that ties the IsMember annotation to IsMemberAspect and creates the aspect on
 * demand.
 */
package com.elvivan.export_module_servicecenter.aop;

import com.flyjingfish.android_aop_annotation.aop_anno.AopClass;
import com.flyjingfish.android_aop_annotation.aop_anno.AopPointCut;
import com.flyjingfish.android_aop_annotation.base.BasePointCut;
import com.flyjingfish.android_aop_annotation.base.BasePointCutCreator;

import androidx.annotation.NonNull;

@AopClass
public final class IsMemberAspectFactory implements BasePointCutCreator {

  /**
   * Both names here are plain strings, so renaming the aspect or the annotation class means
   * updating them by hand.
   */
  @NonNull
  @Override
  @AopPointCut(pointCutClassName = "com.elvivan.export_module_servicecenter.aop.IsMemberAspect", value = "@com.elvivan.export_module_servicecenter.aop.IsMember")
  public final BasePointCut<IsMember> newInstance() {
    return new IsMemberAspect();
  }
}
