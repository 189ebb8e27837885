package app.hilt.entrypoint;

/**
 * Lists a module, not an entry point, for the singleton component.
 */
@kh.a_2(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule"
)
public class HiltFragmentGetContextFixModule {
}
