/*
 * Dagger members injector for BaseVipCenterFragment. It holds a presenter provider and a
 * package-adapter provider, and injectMembers pulls one value from each into the fragment. create
 * builds the injector from those providers. The public static setter lets other injectors assign
 * the adapter field directly.
 */
package com.elvivan.lib_vip.fragment;

import androidx.viewbinding.ViewBinding;

import com.elvivan.lib_vip.adapter.MemberPackageHorizontalAdapter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

import mvp.fragment.inject.BaseMvpFragmentInjector;

@DaggerGenerated
@QualifierMetadata
public final class BaseVipCenterFragmentMembersInjector<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> implements MembersInjector<BaseVipCenterFragment<VB, V, P>> {
    public final Provider<MemberPackageHorizontalAdapter> adapterProvider;
    public final Provider<P> presenterProvider;

    /**
     * Arguments come in presenter-then-adapter order, which matches create and must match at every
     * call site.
     */
    public BaseVipCenterFragmentMembersInjector(Provider<P> presenterProvider, Provider<MemberPackageHorizontalAdapter> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
    }

    public static <VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> MembersInjector<BaseVipCenterFragment<VB, V, P>> create(Provider<P> presenterProvider, Provider<MemberPackageHorizontalAdapter> adapterProvider) {
        return new BaseVipCenterFragmentMembersInjector<>(presenterProvider, adapterProvider);
    }

    @InjectedFieldSignature("com.elvivan.lib_vip.fragment.BaseVipCenterFragment.mMemberPackageHorizontalAdapter")
    public static <VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> void injectMemberPackageHorizontalAdapter(BaseVipCenterFragment<VB, V, P> instance, MemberPackageHorizontalAdapter memberPackageHorizontalAdapter) {
        instance.mMemberPackageHorizontalAdapter = memberPackageHorizontalAdapter;
    }

    @Override
    public void injectMembers(BaseVipCenterFragment<VB, V, P> instance) {
        // The presenter goes through the MVP fragment injector's internal setter before the
        // adapter field is assigned.
        BaseMvpFragmentInjector.injectInternalPresenter(instance, this.presenterProvider.get());
        // Each call asks the provider again, so an unscoped adapter provider gives every fragment
        // its own adapter.
        injectMemberPackageHorizontalAdapter(instance, this.adapterProvider.get());
    }
}
