package trackinjector;

import dagger.hilt.internal.GeneratedEntryPoint;

import com.fendavo.app.tracklist.TrackListFragment;

import dagger.hilt.codegen.OriginatingElement;

/**
 * Generated injector interface whose origin is TrackListFragment; it injects that screen's members.
 */
@OriginatingElement(
        topLevelClass = TrackListFragment.class
)
@GeneratedEntryPoint
public interface TrackListFragmentInjector {
    void injectTrackListFragment(TrackListFragment fragment);
}
