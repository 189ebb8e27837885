/*
 * Generated Hilt entry point that ties field injection for SkinActivity to its component, through
 * one inject method.
 */
package app.skin;

import dagger.hilt.internal.GeneratedEntryPoint;

import com.fendavo.app.skin.SkinActivity;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
        topLevelClass = SkinActivity.class
)
@GeneratedEntryPoint
public interface SkinActivityInjector {
    void injectSkinActivity(SkinActivity skinActivity);
}
