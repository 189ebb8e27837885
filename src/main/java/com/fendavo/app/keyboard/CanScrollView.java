package com.fendavo.app.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * The chord screen's sliding part: the chord content view scrolls it up by the select panel's
 * height to open the panel and back to 0 to close it.
 */
public class CanScrollView extends LinearLayout {
    public final Scroller scroller;
    public boolean isOpen = false;
    /** Length of one open or close scroll, in milliseconds. */
    public int duration = 300;

    public CanScrollView(Context context) {
        this(context, null);
    }

    public CanScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
