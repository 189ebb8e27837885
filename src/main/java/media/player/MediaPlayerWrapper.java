/*
 * Wraps one shared MediaPlayer behind a lazily created singleton for a single source chosen among
 * file, raw resource, asset or network URL. A set*Source call records the source and releases the
 * current player, so prepare must follow it to build a new one. Player callbacks route through the
 * private on* methods. These start playback on preparation, tear down on completion or error, and
 * relay events to MediaPlayInfoListener and MediaPlayFunctions. A self-reposting Runnable on a
 * Handler reports position while the playing flag is set. The flag, cached duration and listeners
 * are plain fields with no locking, so callers are expected to stay on one thread.
 */
package media.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

/**
 * 媒体播放工具类
 * 设置{@link MediaPlayFunctions}后，触发{@link MediaPlayFunctions}定义的六个接口，
 * 可用于更新自定义播放布局的状态
 */
public class MediaPlayerWrapper {
    /*类型，仅支持其中一类*/
    public static final int MEDIA_TYPE_FILE = 1;
    /**
     * Only the last set*Source call counts, since each one overwrites sourceType.
     */
    public static final int MEDIA_TYPE_RAW = 2;
    public static final int MEDIA_TYPE_ASSETS = 3;
    public static final int MEDIA_TYPE_NET = 4;

    /**
     * Stays -1 until a set*Source call. With no source set, prepare matches no case in its switch.
     */
    private int sourceType = -1;

    /*播放器状态*/
    private boolean playing = false;
    /**
     * The constructor creates a player, but the first set*Source call releases it and sets this to
     * null. prepare then assigns a fresh one.
     */
    private MediaPlayer mediaPlayer;

    /*构造参数*/
    private Context context;
    private int rawId;
    private File file;
    private String assetsName;
    private String netPath;

    /*进度的回调间隔，perf--0.5s*/
    private int progressInterval = 500;

    /**
     * The no-argument Handler binds to the Looper of the thread that first touches the singleton,
     * so progress ticks run there.
     */
    private final Handler handler = new Handler();
    private MediaPlayFunctions functionListener;
    private MediaPlayInfoListener infoListener;

    /**
     * The holder class initialises on the first call, so the JVM creates the instance lazily and
     * only once.
     */
    public static MediaPlayerWrapper getInstance() {
        return MediaPlayerWrapper.SingletonHolder.getInstance();
    }
    private MediaPlayerWrapper() {
        mediaPlayer = new MediaPlayer();
    }
    private static class SingletonHolder {
        private static final MediaPlayerWrapper instance = new MediaPlayerWrapper();
        private static MediaPlayerWrapper getInstance() {
            return instance;
        }
    }
    /*播放进度的runnable*/
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (infoListener != null) {
                if (mediaPlayer != null && isPlaying()) {
                    infoListener.onPositionChanged(mediaPlayer.getCurrentPosition());
                }
            }
            handler.postDelayed(progressRunnable, progressInterval);
        }
    };
    /*方法区*/
    /**
     * 准备媒体。
     * @return 是否准备成功
     */
    public boolean prepare() {
        // MediaPlayer.create returns a player that is already prepared, which is why the raw case
        // in the switch does no further setup.
        if (MEDIA_TYPE_RAW == sourceType) {
            mediaPlayer = MediaPlayer.create(context, rawId);
        } else {
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.setOnCompletionListener(this::onCompletion);
            mediaPlayer.setOnPreparedListener(this::onPrepared);
            mediaPlayer.setOnErrorListener(this::onError);
            mediaPlayer.setOnBufferingUpdateListener(this::onBufferingUpdate);
            mediaPlayer.setOnSeekCompleteListener(this::onSeekComplete);
            // File and asset sources prepare synchronously, while the network source uses
            // prepareAsync, so its onPrepared arrives later on the player's callback path.
            switch (sourceType) {
                case MEDIA_TYPE_FILE:
                    mediaPlayer.setDataSource(file.getAbsolutePath());
                    mediaPlayer.prepare();
                    break;
                case MEDIA_TYPE_RAW:
                    // 已由 MediaPlayer.create 创建并准备
                    break;
                case MEDIA_TYPE_ASSETS:
                    AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd(assetsName);
                    try {
                        mediaPlayer.setDataSource(
                                assetFileDescriptor.getFileDescriptor(),
                                assetFileDescriptor.getStartOffset(),
                                assetFileDescriptor.getLength()
                        );
                    } finally {
                        // The descriptor is closed in finally, even when setDataSource throws.
                        assetFileDescriptor.close();
                    }
                    mediaPlayer.prepare();
                    break;
                case MEDIA_TYPE_NET:
                    mediaPlayer.setDataSource(netPath);
                    mediaPlayer.prepareAsync();
                    break;
                default:break;
            }
        } catch (IOException e) {
            // Any IOException tears the player down and nulls it, which makes prepare return
            // false.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // playing becomes true whenever a player exists, even before a network source has actually
        // started in onPrepared.
        boolean ret = mediaPlayer != null;
        playing = ret;
        return ret;
    }

    /**
     * 播放从start
     */
    public void play(){
        // 做非空判断
        if (mediaPlayer != null && !playing) {
            // Runs only when the flag is clear. Right after a successful prepare the flag is
            // already true, so play does nothing until pause clears it.
            playing = true;
            handler.postDelayed(progressRunnable, progressInterval);
            mediaPlayer.start();
            if (functionListener != null) {
                functionListener.resume();
            }
        }
    }

    public void pause() {
        // The flag is cleared and ticks are stopped even when there is no player.
        playing = false;
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            if (functionListener != null) {
                functionListener.pause();
            }
        }
    }
    /**
     * 释放资源
     */
    public void release() {
        playing = false;
        // Zeroing the cached duration means getDuration returns 0 once the player is released.
        duration = 0;
        if (mediaPlayer != null) {
            handler.removeCallbacks(progressRunnable);
            mediaPlayer.stop();
            mediaPlayer.reset();
            // The reset callback fires before release, and before the stop callback that
            // onCompletion sends afterwards.
            if (functionListener != null) {
                functionListener.reset();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    public void setVolume(float left, float right) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }
    public void setLooping(boolean looping) {
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }
    public void setScreenOnWhilePlaying(boolean onWhilePlaying) {
        if (mediaPlayer != null) {
            mediaPlayer.setScreenOnWhilePlaying(onWhilePlaying);
        }
    }
    public void setWakeMode(Context context, int type) {
        if (mediaPlayer != null) {
            mediaPlayer.setWakeMode(context, type);
        }
    }

    public void setFileSource(File file) {
        this.file = file;
        sourceType = MEDIA_TYPE_FILE;
        release();
    }

    public void setAssetsSource(Context context, String assetsName) {
        this.context = context;
        this.assetsName = assetsName;
        sourceType = MEDIA_TYPE_ASSETS;
        release();
    }

    public void setNetSource(String path) {
        this.netPath = path;
        sourceType = MEDIA_TYPE_NET;
        release();
    }

    public void setRawSource(Context context, int rawId) {
        this.context = context;
        this.rawId = rawId;
        sourceType = MEDIA_TYPE_RAW;
        release();
    }
    /**
     * Milliseconds. The new value applies from the next time progressRunnable is posted.
     */
    public void setProgressInterval(int progressInterval) {
        this.progressInterval = progressInterval;
    }
    public void setFunctionListener(MediaPlayFunctions functionListener) {
        this.functionListener = functionListener;
    }
    public void setInfoListener(MediaPlayInfoListener infoListener) {
        this.infoListener = infoListener;
    }


    /**
     * 销毁
     */
    public void destroy() {
        release();
    }

    public String getAssetsName() {
        return assetsName;
    }

    /**
     * Returns 0 when no player exists, for example after completion or release.
     */
    public int getCurrentPosition2() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }
    /**
     * Cached in onPrepared and zeroed by release. getDuration falls back to it only while no
     * player exists.
     */
    private int duration;
    public int getDuration() {
        return mediaPlayer == null ? duration : mediaPlayer.getDuration();
    }

    public MediaPlayer getPlayer() {
        return mediaPlayer;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getNetPath() {
        return netPath;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean hasPlayer() {
        return mediaPlayer != null;
    }

    /**
     * Playback starts as soon as preparation finishes, then ticks begin and the duration is
     * cached. The function listener then gets onPrepared followed by start, in that order.
     */
    private void onPrepared(MediaPlayer mp) {
        mp.start();
        handler.postDelayed(progressRunnable, progressInterval);
        duration = mediaPlayer.getDuration();
        if (functionListener != null) {
            final MediaPlayFunctions listener = functionListener;
            listener.onPrepared();
            listener.start();
        }
    }

    /**
     * release runs first, so by the time stop and onCompletion reach the listeners the player is
     * already null and hasPlayer is false.
     */
    private void onCompletion(MediaPlayer mp) {
        release();
        handler.removeCallbacks(progressRunnable);
        if (functionListener != null) {
            functionListener.stop();
        }
        if (infoListener != null) {
            infoListener.onCompletion(mp);
        }
    }

    private void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (infoListener != null) {
            infoListener.onBufferingUpdate(mp, percent);
        }
    }

    private void onSeekComplete(MediaPlayer mp) {
        if (infoListener != null) {
            infoListener.onSeekComplete(mp);
        }
    }
    /**
     * The listener is notified before release, so mp is still usable in onError. Returning false
     * makes MediaPlayer also call the completion listener. onCompletion then runs, its release
     * does nothing because the player is already null, and listeners get stop and onCompletion
     * after onError.
     */
    private boolean onError(MediaPlayer mp, int what, int extra) {
        if (infoListener != null) {
            infoListener.onError(mp, what, extra);
        }
        if (mediaPlayer != null) {
            release();
        }
        handler.removeCallbacks(progressRunnable);
        return false;
    }

    /**
     * Does nothing without a player. Completion of the seek arrives through onSeekComplete.
     */
    public void seekTo(int pos) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(pos);
        }
    }
}
