package com.fendavo.app.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fendavo.app.R;

/** Control bar holding the overview bar and the arrows to scroll keys (Navigator layout). */
public class Navigator extends LinearLayout {

    public OverviewBar overview;
    public FArrowListener fArrowListener;
    public RArrowListener rArrowListener;
    public ImageView ffArrow;
    public ImageView rrArrow;
    /**
     * Must be assigned before any arrow is clicked. Every listener reads it at click time, so
     * setting it after inflation is enough.
     */
    public KeyBoards keyBoards;

    public Navigator(Context context, AttributeSet attr, int def) {
        super(context, attr, def);
    }

    public Navigator(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Scrolls the piano to the next key to the right
     */
    public static class FArrowListener implements OnClickListener {
        /**
         * Holds the Navigator rather than KeyBoards, so a later change to keyBoards is seen on the
         * next click.
         */
        public final Navigator navigator;
        public FArrowListener(Navigator navigator) {
            this.navigator = navigator;
        }

        @Override
        public void onClick(View v) {
            navigator.keyBoards.scrollOneKeyRight();
        }
    }

    /**
     * Scrolls the piano to the next key to the left
     */
    public static class RArrowListener implements OnClickListener {
        public final Navigator navigator;
        public RArrowListener(Navigator navigator) {
            this.navigator = navigator;
        }

        @Override
        public void onClick(View v) {
            navigator.keyBoards.scrollOneKeyLeft();
        }
    }

    /** Scrolls right by one full page (many keys) */
    public static class FfArrowListener implements OnClickListener {
        public final Navigator navigator;

        public FfArrowListener(Navigator navigator) {
            this.navigator = navigator;
        }

        @Override
        public void onClick(View v) {
            navigator.keyBoards.scrollPageRight();
        }
    }

    /** Scrolls left by one full page (many keys) */
    public static class RrArrowListener implements OnClickListener {
        public final Navigator navigator;

        public RrArrowListener(Navigator navigator) {
            this.navigator = navigator;
        }

        @Override
        public void onClick(View v) {
            navigator.keyBoards.scrollPageLeft();
        }
    }

    /** Clears arrow background tints so default drawables show */
    public void resetArrowColors() {
        if (ffArrow != null) {
            // Only the background drawable's filter is cleared. The ImageView's own image is
            // untouched.
            ffArrow.getBackground().clearColorFilter();
            ffArrow.invalidate();
        }

        if (rrArrow != null) {
            rrArrow.getBackground().clearColorFilter();
            rrArrow.invalidate();
        }
    }

    /** Wires the four arrow ImageViews to page/one-key scroll listeners */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children are inflated, so the ids below resolve. Each arrow id must exist
        // in the layout, or the setOnClickListener call after it throws.
        overview = (OverviewBar) findViewById(R.id.overview);
        ImageView fView = (ImageView) findViewById(R.id.f_arrow);
        fArrowListener = new FArrowListener(this);
        fView.setOnClickListener(fArrowListener);
        // ff and rr views are kept in fields so resetArrowColors can reach them. Their listeners
        // stay local.
        ffArrow = (ImageView) findViewById(R.id.ff_arrow);
        FfArrowListener ffArrowListener = new FfArrowListener(this);
        ffArrow.setOnClickListener(ffArrowListener);

        rrArrow = (ImageView) findViewById(R.id.rr_arrow);
        RrArrowListener rrArrowListener = new RrArrowListener(this);
        rrArrow.setOnClickListener(rrArrowListener);

        ImageView rView = (ImageView) findViewById(R.id.r_arrow);
        // f and r listeners are kept in fields, unlike the page listeners.
        rArrowListener = new RArrowListener(this);
        rView.setOnClickListener(rArrowListener);
    }
}
