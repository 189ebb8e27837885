package app.hilt.entrypoint;

/**
 * The TrackContentActivity injector is referenced by string, so moving that class needs this
 * updated.
 */
@kh.a_2(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.fendavo.app.tracklist.TrackContentActivity_GeneratedInjector"
)
public class TrackContentActivityEntryPoint {
}
