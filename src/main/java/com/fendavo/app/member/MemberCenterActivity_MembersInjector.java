/*
 * Fills MemberCenterActivity's injected fields from three providers. The presenter goes through
 * the base MVP injector, the horizontal package adapter through the VIP-center injector, and
 * memberPackageAdapter through its own static setter. create and the constructor take the
 * providers in the order presenter, horizontal adapter, package adapter. Each injectMembers call
 * asks every provider for a value afresh, so whether instances are shared depends on the providers
 * passed in.
 */
package com.fendavo.app.member;

import com.elvivan.lib_vip.activity.VipCenterActivityMembersInjector;
import com.elvivan.lib_vip.adapter.MemberPackageHorizontalAdapter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import mvp.activity.inject.BaseMvpActivityInjector;

@DaggerGenerated
@QualifierMetadata
public final class MemberCenterActivity_MembersInjector implements MembersInjector<MemberCenterActivity> {
    public final Provider<MemberPackageHorizontalAdapter> horizontalAdapterProvider;
    public final Provider<MemberPackageAdapter> packageAdapterProvider;
    public final Provider<SceneMaterialPresenter> presenterProvider;

    public MemberCenterActivity_MembersInjector(Provider<SceneMaterialPresenter> presenterProvider, Provider<MemberPackageHorizontalAdapter> horizontalAdapterProvider, Provider<MemberPackageAdapter> packageAdapterProvider) {
        this.presenterProvider = presenterProvider;
        this.horizontalAdapterProvider = horizontalAdapterProvider;
        this.packageAdapterProvider = packageAdapterProvider;
    }

    public static MembersInjector<MemberCenterActivity> create(Provider<SceneMaterialPresenter> presenterProvider, Provider<MemberPackageHorizontalAdapter> horizontalAdapterProvider, Provider<MemberPackageAdapter> packageAdapterProvider) {
        return new MemberCenterActivity_MembersInjector(presenterProvider, horizontalAdapterProvider, packageAdapterProvider);
    }

    @Override
    public void injectMembers(MemberCenterActivity instance) {
        // Values are set in a fixed order: presenter first, then the horizontal adapter, then the
        // package adapter.
        BaseMvpActivityInjector.injectPresenter(instance, this.presenterProvider.get());
        VipCenterActivityMembersInjector.injectMemberPackageHorizontalAdapter(instance, this.horizontalAdapterProvider.get());
        injectMemberPackageAdapter(instance, this.packageAdapterProvider.get());
    }

    @InjectedFieldSignature("com.fendavo.app.member.MemberCenterActivity.memberPackageAdapter")
    public static void injectMemberPackageAdapter(MemberCenterActivity instance, MemberPackageAdapter memberPackageAdapter) {
        // This is a direct field assignment from another class, so the field cannot be private.
        instance.memberPackageAdapter = memberPackageAdapter;
    }
}
