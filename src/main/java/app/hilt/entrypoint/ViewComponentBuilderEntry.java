package app.hilt.entrypoint;

/**
 * Lists Hilt's view component builder entry point under ActivityComponent.
 */
@kh.a_2(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint"
)
public class ViewComponentBuilderEntry {
}
