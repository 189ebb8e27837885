package media.player;

import android.media.MediaPlayer;

/**
 * Receives events forwarded by MediaPlayerWrapper. onPositionChanged fires every progress
 * interval, but only while playing.
 */
public interface MediaPlayInfoListener {
    /**
     * 播放进度更新回调
     * @param position 播放进度
     */
    void onPositionChanged(int position);
    /**
     * Called when the end of a media source has been reached
     * during playback.
     */
    void onCompletion(MediaPlayer mp);
    /**
     * Interface definition of a callback to be invoked indicating
     * the completion of a seek operation.
     */
    void onSeekComplete(MediaPlayer mp);
    /**
     * Interface definition of a callback to be invoked indicating
     * buffering status of a media resource being streamed over the network.
     */
    void onBufferingUpdate(MediaPlayer mp, int percent);
    /**
     * Interface definition to receive a callback when an error occurs
     * while handling an asynchronous command.
     */
    void onError(MediaPlayer mp, int what, int extra);
}
