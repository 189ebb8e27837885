package app.skin;

import generated.GeneratedInjector;

import com.fendavo.app.skin.SkinListFragment;

import codegen.OriginatingElement;

/**
 * Generated injector interface whose origin is SkinListFragment; it injects that fragment's
 * members.
 */
@OriginatingElement(
        topLevelClass = SkinListFragment.class
)
@GeneratedInjector
public interface SkinListFragmentInjector {
    /**
     * The argument is injected in place; nothing is returned.
     */
    void injectSkinListFragment(SkinListFragment skinListFragment);
}
