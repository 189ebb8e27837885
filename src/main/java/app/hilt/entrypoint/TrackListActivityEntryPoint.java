package app.hilt.entrypoint;

/**
 * TrackListActivity's injector is listed for ActivityComponent by its full string name.
 */
@kh.a_2(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.fendavo.app.tracklist.TrackListActivity_GeneratedInjector"
)
public class TrackListActivityEntryPoint {
}
