package app.hilt.entrypoint;

/**
 * Listed under FragmentComponent, unlike ViewComponentBuilderEntryPoint, which sits under
 * ActivityComponent.
 */
@kh.a_2(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint"
)
public class ViewWithFragmentComponentBuilderEntry {
}
