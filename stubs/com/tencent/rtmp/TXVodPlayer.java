// Stand-in for Tencent LiteAV's TXVodPlayer (not served): keeps the source and settings it is given; there is no
// decoder, so nothing plays and no play event is ever reported.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private TXCloudVideoView view;
    private ITXVodPlayListener listener;
    private String url;
    private boolean loop, mute, autoPlay = true;
    private int renderMode;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int startVodPlay(String url) {
        this.url = url;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        url = null;
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public float getDuration() {
        return 0f;
    }

    public boolean isPlaying() {
        return false;
    }
}
