package trackinjector;

import dagger.hilt.internal.GeneratedEntryPoint;

import com.fendavo.app.tracklist.TrackContentActivity;

import dagger.hilt.codegen.OriginatingElement;

/**
 * Generated injector interface whose origin is TrackContentActivity; it injects that screen's members.
 */
@OriginatingElement(
        topLevelClass = TrackContentActivity.class
)
@GeneratedEntryPoint
public interface TrackContentActivityInjector {
    void injectTrackContentActivity(TrackContentActivity activity);
}
