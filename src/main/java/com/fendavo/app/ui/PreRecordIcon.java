/*
 * A red countdown with white text that starts at 3 and, once attached to a window, counts down
 * once a second. The finish listener is called after the last step. The tick runnable reposts
 * itself while remaining is above zero, and detaching removes it, so a countdown interrupted
 * midway never calls the listener.
 */
package com.fendavo.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Countdown shown before a recording starts: 3, 2, 1 a second apart from the moment it is
 * attached, then the finish listener runs.
 */
public class PreRecordIcon extends TextView {

    public interface OnFinishListener {
        void onFinish();
    }

    public static final int COUNT_FROM = 3;
    /**
     * remaining is not reset on attach, so a view attached again resumes from the count it had
     * reached.
     */
    public int remaining = COUNT_FROM;
    public OnFinishListener onFinishListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Trace from attach: after 1 s remaining is 2 and shown, after 2 s it is 1, and after
            // 3 s it reaches 0, so the listener runs and nothing is reposted.
            remaining--;
            if (remaining > 0) {
                setText(String.valueOf(remaining));
                postDelayed(this, 1000);
            } else if (onFinishListener != null) {
                onFinishListener.onFinish();
            }
        }
    };

    public PreRecordIcon(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xCCE53935);
        setText(String.valueOf(COUNT_FROM));
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
