package app.hilt.entrypoint;

/**
 * CSVIPCenterExActivity's injector has its own ActivityComponent entry, separate from
 * CSVIPCenterActivity.
 */
@kh.a_2(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.lib_vip.activity.CSVIPCenterExActivity_GeneratedInjector"
)
public class CSVIPCenterExActivityEntryPoint {
}
