package me.charity.core.aop;

import org.jetbrains.annotations.NotNull;

import h3.f_2;

/**
 * 在主线程中执行的切面工厂
 */
@h3.a_2
public final class RunOnUiThreadAspectFactory implements i3.b_2 {

    @NotNull
    @f_2(value = "@me.charity.core.aop.RunOnUiThread", pointCutClassName = "me.charity.core.aop.RunOnUiThreadAspect")
    @Override
    public i3.a_2<RunOnUiThread> newInstance() {
        // Each call builds a new RunOnUiThreadAspect, so no aspect instance is shared between
        // calls.
        return new RunOnUiThreadAspect();
    }
}
