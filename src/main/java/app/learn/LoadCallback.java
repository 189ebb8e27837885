/*
 * Reports load status, song names and completion, and polls for stopping.
 */
package app.learn;

public interface LoadCallback {
    void onStatus(int status, String message);

    boolean shouldStop();

    void onSongName(String name);

    void onFinish();
}
