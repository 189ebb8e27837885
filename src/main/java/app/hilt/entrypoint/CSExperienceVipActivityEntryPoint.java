package app.hilt.entrypoint;

/**
 * CSExperienceVipActivity injector entry for ActivityComponent. The string must match that class
 * exactly.
 */
@kh.a_2(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.lib_vip.activity.CSExperienceVipActivity_GeneratedInjector"
)
public class CSExperienceVipActivityEntryPoint {
}
