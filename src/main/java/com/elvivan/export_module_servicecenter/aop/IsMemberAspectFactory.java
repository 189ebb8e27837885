package com.elvivan.export_module_servicecenter.aop;

import aopapi.BasePointCut;
import aopapi.PointCutFactory;

import aopmeta.AspectFactoryMarker;
import aopmeta.PointCutBinding;

import nullness.NonNull2;

@AspectFactoryMarker
public final class IsMemberAspectFactory implements PointCutFactory {

  @NonNull2
  @Override
  @PointCutBinding(pointCutClassName = "com.elvivan.export_module_servicecenter.aop.IsMemberAspect", value = "@com.elvivan.export_module_servicecenter.aop.IsMember")
  public final BasePointCut<IsMember> newInstance() {
    return new IsMemberAspect();
  }
}
