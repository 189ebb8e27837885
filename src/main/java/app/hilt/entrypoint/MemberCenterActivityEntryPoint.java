/*
 * Registers the named activity's generated injector as an entry point on Hilt's ActivityComponent.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.fendavo.app.member.MemberCenterActivity_GeneratedInjector"
)
public class MemberCenterActivityEntryPoint {
}
