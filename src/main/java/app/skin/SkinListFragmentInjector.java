/*
 * Generated Hilt entry point that ties field injection for SkinListFragment to its component,
 * through one inject method.
 */
package app.skin;

import dagger.hilt.internal.GeneratedEntryPoint;

import com.fendavo.app.skin.SkinListFragment;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
        topLevelClass = SkinListFragment.class
)
@GeneratedEntryPoint
public interface SkinListFragmentInjector {
    void injectSkinListFragment(SkinListFragment skinListFragment);
}
