package me.charity.core.aop;

import org.jetbrains.annotations.NotNull;

import h3.f_2;

/**
 * 点击事件的AOP工厂
 */
@h3.a_2
public final class SingleClickAspectFactory implements i3.b_2 {

    @NotNull
    @f_2(value = "@me.charity.core.aop.SingleClick", pointCutClassName = "me.charity.core.aop.CustomSingleClickAspect")
    @Override
    public i3.a_2<SingleClick> newInstance() {
        // Each call builds a new SingleClickAspect, so no aspect instance is shared between calls.
        return new SingleClickAspect();
    }
}
