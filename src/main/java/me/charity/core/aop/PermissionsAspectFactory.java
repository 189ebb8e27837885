package me.charity.core.aop;

import org.jetbrains.annotations.NotNull;

import h3.f_2;

/**
 * 权限申请切面的工厂
 */
@h3.a_2
public final class PermissionsAspectFactory implements i3.b_2 {

    @NotNull
    @f_2(value = "@me.charity.core.aop.Permissions", pointCutClassName = "me.charity.core.aop.PermissionsAspect")
    @Override
    public i3.a_2<Permissions> newInstance() {
        // Each call builds a new PermissionAspect, so no aspect instance is shared between calls.
        return new PermissionAspect();
    }
}
