/*
 * Registers with the AOP library a creator that builds the aspect for methods annotated with
 * RunOnUiThread.
 */
package me.charity.core.aop;

import org.jetbrains.annotations.NotNull;

import com.flyjingfish.android_aop_annotation.aop_anno.AopClass;
import com.flyjingfish.android_aop_annotation.aop_anno.AopPointCut;
import com.flyjingfish.android_aop_annotation.base.BasePointCut;
import com.flyjingfish.android_aop_annotation.base.BasePointCutCreator;

/**
 * 在主线程中执行的切面工厂
 */
@AopClass
public final class RunOnUiThreadAspectFactory implements BasePointCutCreator {

    /**
     * The library calls this for the annotation named in the pointcut, and each call returns a new
     * aspect, so no instance is shared between calls.
     */
    @NotNull
    @AopPointCut(value = "@me.charity.core.aop.RunOnUiThread", pointCutClassName = "me.charity.core.aop.RunOnUiThreadAspect")
    @Override
    public BasePointCut<RunOnUiThread> newInstance() {
        return new RunOnUiThreadAspect();
    }
}
