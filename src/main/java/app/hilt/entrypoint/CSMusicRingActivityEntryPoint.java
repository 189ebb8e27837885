package app.hilt.entrypoint;

/**
 * Lists CSMusicRingActivity's generated injector under ActivityComponent by string name.
 */
@kh.a_2(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.module.ringring.activity.CSMusicRingActivity_GeneratedInjector"
)
public class CSMusicRingActivityEntryPoint {
}
