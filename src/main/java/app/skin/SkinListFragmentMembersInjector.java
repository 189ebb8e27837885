/*
 * Dagger-generated members injector that fills a SkinListFragment's presenter and skin adapter
 * from two providers. The constructor or create stores the providers. injectMembers then pulls one
 * value from each. It passes the presenter to the base MVP fragment injector first and writes the
 * adapter field second.
 */
package app.skin;

import com.fendavo.app.skin.SkinListFragment;
import com.fendavo.app.skin.adapter.SkinCardAdapter;

import category.MaterialCategoryPresenter;

import dagger.MembersInjector;

import mvp.fragment.inject.BaseMvpFragmentInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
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

    /**
     * Static, so the field can be set without an injector instance. The fragment lives in another
     * package, so its mSkinAdapter field must be public for this assignment to compile.
     */
    @InjectedFieldSignature("com.fendavo.app.skin.SkinListFragment.mSkinAdapter")
    public static void injectSkinAdapter(SkinListFragment instance, SkinCardAdapter mSkinAdapter) {
        instance.mSkinAdapter = mSkinAdapter;
    }

    @Override
    public void injectMembers(SkinListFragment instance) {
        // Each call fetches fresh values from the providers, so injecting the fragment twice asks
        // each provider again.
        BaseMvpFragmentInjector.injectInternalPresenter(instance, presenterProvider.get());
        injectSkinAdapter(instance, skinAdapterProvider.get());
    }
}
