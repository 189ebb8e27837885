package app.hilt.entrypoint;

/**
 * The SkinActivity injector is listed for ActivityComponent. Only the annotation values carry
 * meaning.
 */
@kh.a_2(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.fendavo.app.skin.SkinActivity_GeneratedInjector"
)
public class SkinActivityEntryPoint {
}
