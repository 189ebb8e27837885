/*
 * Returns a fresh AudioPlaybackCaptureConfiguration builder tied to the given MediaProjection; the
 * caller must finish configuring and building it.
 */
package app.screen;

import android.media.AudioPlaybackCaptureConfiguration;
import android.media.projection.MediaProjection;

public final class PlaybackCaptureFactory {
    public static AudioPlaybackCaptureConfiguration.Builder createBuilder(MediaProjection mediaProjection) {
        return new AudioPlaybackCaptureConfiguration.Builder(mediaProjection);
    }
}
