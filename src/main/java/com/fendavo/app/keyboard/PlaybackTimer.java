/*
 * Holds playback position fields and a Handler tied to the creating thread's Looper, so the timer
 * must be built on a thread that has one. tick posts message 0 to that handler, but handleMessage
 * ignores every message, so a tick changes no state.
 */
package com.fendavo.app.keyboard;

import android.os.Handler;
import android.os.Message;

public class PlaybackTimer {
    public boolean running = false;
    public int beatIndex;
    public float speed;
    public final Handler handler;
    public float position;
    public double elapsed;
    public KeyboardDisplay sink;

    public PlaybackTimer(KeyboardDisplay sink) {
        this.sink = sink;
        this.handler = new TimerHandler(this);
    }

    public void tick() {
        this.handler.sendEmptyMessage(0);
    }

    public static class TimerHandler extends Handler {
        public final PlaybackTimer timer;

        public TimerHandler(PlaybackTimer timer) {
            this.timer = timer;
        }

        @Override
        public void handleMessage(Message msg) {}
    }
}
