/*
 * Playback-state callbacks a player wrapper fires to update custom playback UI.
 */
package media.player;

public interface MediaPlayFunctions {
    void start();
    void onPrepared();
    void pause();
    void resume();
    void stop();

    void reset();
}
