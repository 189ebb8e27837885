package app.hilt.entrypoint;

/**
 * Lists CSVipH5Activity's generated injector under ActivityComponent, referenced by string.
 */
@kh.a_2(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.lib_vip.activity.CSVipH5Activity_GeneratedInjector"
)
public class CSVipH5ActivityEntryPoint {
}
