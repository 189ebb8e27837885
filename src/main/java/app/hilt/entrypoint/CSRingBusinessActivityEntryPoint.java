package app.hilt.entrypoint;

/**
 * Lists CSRingBusinessActivity's generated injector as an ActivityComponent entry point.
 */
@kh.a_2(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.module.ringring.activity.CSRingBusinessActivity_GeneratedInjector"
)
public class CSRingBusinessActivityEntryPoint {
}
