package com.fendavo.app.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Container of the keyboard area. Only the member the skin manager reads is here so far: the view
 * that paints the keyboard area's own background, cleared while a skin shows through.
 */
public class PianoView extends LinearLayout {

    public View backgroundView;

    public PianoView(Context context) {
        this(context, null);
    }

    public PianoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The container paints its own background.
        backgroundView = this;
    }
}
