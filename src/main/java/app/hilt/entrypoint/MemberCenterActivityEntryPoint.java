package app.hilt.entrypoint;

/**
 * Lists MemberCenterActivity's generated injector as an ActivityComponent entry point.
 */
@kh.a_2(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.fendavo.app.member.MemberCenterActivity_GeneratedInjector"
)
public class MemberCenterActivityEntryPoint {
}
