package app.hilt.entrypoint;

/**
 * The target is given as a string, so renaming CSLoginActivity requires updating it here.
 */
@kh.a_2(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.lib_login.activity.CSLoginActivity_GeneratedInjector"
)
public class CSLoginActivityEntryPoint {
}
