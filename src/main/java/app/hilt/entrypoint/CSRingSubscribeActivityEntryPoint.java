package app.hilt.entrypoint;

/**
 * CSRingSubscribeActivity's injector is referenced by its full string name under
 * ActivityComponent.
 */
@kh.a_2(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.module.ringring.activity.CSRingSubscribeActivity_GeneratedInjector"
)
public class CSRingSubscribeActivityEntryPoint {
}
