package app.hilt.entrypoint;

/**
 * Lists Hilt's fragment component builder entry point under ActivityComponent.
 */
@kh.a_2(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint"
)
public class FragmentComponentBuilderEntry {
}
