package app.skin;

import generated.GeneratedInjector;

import com.fendavo.app.skin.SkinActivity;

import codegen.OriginatingElement;

/**
 * Generated injector interface whose origin is SkinActivity; it injects that activity's members.
 */
@OriginatingElement(
        topLevelClass = SkinActivity.class
)
@GeneratedInjector
public interface SkinActivityInjector {
    /**
     * The argument is injected in place; nothing is returned.
     */
    void injectSkinActivity(SkinActivity skinActivity);
}
