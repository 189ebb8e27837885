package app.skin;

import com.fendavo.app.skin.SkinListFragment;
import com.fendavo.app.skin.adapter.SkinCardAdapter;

import category.MaterialCategoryPresenter;

import injection.MembersInjector;

import mvp.fragment.inject.BaseMvpFragmentInjector;

import internal.Generated;
import internal.InjectedFieldSignature;
import internal.MembersInjectorMetadata;

import providers.Provider;

@Generated
@MembersInjectorMetadata
public final class SkinListFragmentMembersInjector implements MembersInjector<SkinListFragment> {
    public final Provider<MaterialCategoryPresenter> presenterProvider;

    public final Provider<SkinCardAdapter> skinAdapterProvider;

    public SkinListFragmentMembersInjector(Provider<MaterialCategoryPresenter> presenterProvider,
            Provider<SkinCardAdapter> skinAdapterProvider) {
        this.presenterProvider = presenterProvider;
        this.skinAdapterProvider = skinAdapterProvider;
    }

    public static MembersInjector<SkinListFragment> create(
            Provider<MaterialCategoryPresenter> presenterProvider,
            Provider<SkinCardAdapter> skinAdapterProvider) {
        return new SkinListFragmentMembersInjector(presenterProvider, skinAdapterProvider);
    }

    @InjectedFieldSignature("com.fendavo.app.skin.SkinListFragment.mSkinAdapter")
    public static void injectSkinAdapter(SkinListFragment instance, SkinCardAdapter mSkinAdapter) {
        instance.mSkinAdapter = mSkinAdapter;
    }

    @Override
    public void injectMembers(SkinListFragment instance) {
        BaseMvpFragmentInjector.injectInternalPresenter(instance, presenterProvider.get());
        injectSkinAdapter(instance, skinAdapterProvider.get());
    }
}
