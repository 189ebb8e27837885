/*
 * Listener for a recording session's data, failure, start, pause and stop events.
 */
package recording.control;

import androidx.annotation.NonNull;

public interface RecordingCallback {
    void onData(@NonNull byte[] data);
    void onFailure(@NonNull Exception e);
    void onPause();
    void onStart();
    void onStop();
}
