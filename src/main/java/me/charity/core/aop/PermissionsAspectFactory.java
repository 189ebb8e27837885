/*
 * Registers with the AOP library a creator that builds the aspect for methods annotated with
 * Permissions.
 */
package me.charity.core.aop;

import org.jetbrains.annotations.NotNull;

import com.flyjingfish.android_aop_annotation.aop_anno.AopClass;
import com.flyjingfish.android_aop_annotation.aop_anno.AopPointCut;
import com.flyjingfish.android_aop_annotation.base.BasePointCut;
import com.flyjingfish.android_aop_annotation.base.BasePointCutCreator;

/**
 * 权限申请切面的工厂
 */
@AopClass
public final class PermissionsAspectFactory implements BasePointCutCreator {

    /**
     * The library calls this for the annotation named in the pointcut, and each call returns a new
     * aspect, so no instance is shared between calls.
     */
    @NotNull
    @AopPointCut(value = "@me.charity.core.aop.Permissions", pointCutClassName = "me.charity.core.aop.PermissionsAspect")
    @Override
    public BasePointCut<Permissions> newInstance() {
        return new PermissionAspect();
    }
}
