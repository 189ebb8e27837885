package com.elvivan.export_module_servicecenter.aop;

import aopapi.BasePointCut;
import aopapi.PointCutFactory;

import aopmeta.AspectFactoryMarker;
import aopmeta.PointCutBinding;

import androidx.annotation.NonNull;

@AspectFactoryMarker
public final class IsMemberAspectFactory implements PointCutFactory {

  @NonNull
  @Override
  @PointCutBinding(pointCutClassName = "com.elvivan.export_module_servicecenter.aop.IsMemberAspect", value = "@com.elvivan.export_module_servicecenter.aop.IsMember")
  public final BasePointCut<IsMember> newInstance() {
    return new IsMemberAspect();
  }
}
