package com.fendavo.app.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fendavo.app.R;

/**
 * Container of the keyboard area: the Navigator bar (arrows and the overview mini-map) from the
 * layout, then the 88-key keyboard it creates. The navigator and the mini-map follow the keyboard.
 */
public class PianoView extends LinearLayout {

    public View backgroundView;

    /** The keyboard this view holds. */
    public KeyBoards keyBoards;

    public Navigator navigator;

    public PianoView(Context context) {
        this(context, null);
    }

    public PianoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The container paints its own background.
        backgroundView = this;
        keyBoards = new KeyBoardsUp(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The keyboard takes the height the navigator leaves.
        addView(keyBoards, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        navigator = findViewById(R.id.navigator);
        if (navigator != null) {
            navigator.keyBoards = keyBoards;
            if (navigator.overview != null) {
                navigator.overview.keyLayout = keyBoards;
                keyBoards.setOnMovedListener(navigator.overview);
            }
        }
    }

    public KeyBoards getKeyboard() {
        return keyBoards;
    }

    public void setNavigatorVisibility(boolean visible) {
        if (navigator != null) navigator.setVisibility(visible ? VISIBLE : GONE);
    }
}
