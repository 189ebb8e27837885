/*
 * Registers the named login activity's generated injector as an entry point on Hilt's
 * ActivityComponent.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.lib_login.activity.YQBLoginActivity_GeneratedInjector"
)
public class YQBLoginActivityEntryPoint {
}
