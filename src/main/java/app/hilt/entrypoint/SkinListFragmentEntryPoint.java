package app.hilt.entrypoint;

/**
 * Fragment-scoped: SkinListFragment's injector is listed under FragmentComponent, not
 * ActivityComponent.
 */
@kh.a_2(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.fendavo.app.skin.SkinListFragment_GeneratedInjector"
)
public class SkinListFragmentEntryPoint {
}
