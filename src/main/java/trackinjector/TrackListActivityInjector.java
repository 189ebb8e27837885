package trackinjector;

import dagger.hilt.internal.GeneratedEntryPoint;

import com.fendavo.app.tracklist.TrackListActivity;

import dagger.hilt.codegen.OriginatingElement;

/**
 * Generated injector interface whose origin is TrackListActivity; it injects that screen's members.
 */
@OriginatingElement(
        topLevelClass = TrackListActivity.class
)
@GeneratedEntryPoint
public interface TrackListActivityInjector {
    void injectTrackListActivity(TrackListActivity activity);
}
