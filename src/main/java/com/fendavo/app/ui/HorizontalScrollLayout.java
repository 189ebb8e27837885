/*
 * Frame layout whose content scrolls horizontally by the configured sidebar width to reveal a
 * sidebar, animated by a Scroller that computeScroll advances on each frame. openSidebar and
 * closeSidebar start the animation and flip sidebarOpen at once, so isSidebarOpen reports the
 * target state even mid-animation. onMeasure records the viewport width that touch interception
 * uses to tell whether a press lands on the content area.
 */
package com.fendavo.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.fendavo.app.BaseActivity;

/**
 * This layout provide a sidebar to be open and close via scrolling in this layout
 */

public class HorizontalScrollLayout extends FrameLayout {

    public final Scroller scroller;
    public boolean sidebarOpen = false;
    public int sidebarWidth = 0;
    public int viewportWidth;
    public final Context context;

    public HorizontalScrollLayout(Context context) {
        this(context, null);
    }

    public HorizontalScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        scroller = new Scroller(context);
    }

    public void closeSidebar(boolean smoothScroll) {
        if (!sidebarOpen) {
            return;
        }

        int dx = -this.getScrollX();

        // Scrolls back to scrollX 0 from wherever it is now. A duration of 0 lets the next
        // computeScroll jump straight to the end, and invalidate triggers that draw pass.
        scroller.startScroll(this.getScrollX(), 0, dx, 0, smoothScroll ? 200 : 0);
        invalidate();
        sidebarOpen = false;
    }

    public boolean isSidebarOpen() {
        return sidebarOpen;
    }

    public void openSidebar() {
        // Nothing opens until setSidebarWidth has set a positive width, and a second call while
        // already open does not scroll further.
        if (sidebarWidth <= 0) return;
        if (sidebarOpen) return;

        int dx = sidebarWidth;
        scroller.startScroll(this.getScrollX(), 0, dx, 0, 200);
        invalidate();
        sidebarOpen = true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            this.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Keeps requesting frames until the Scroller reports that the animation has finished.
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A tap on the content area while the sidebar is open is consumed and handed to the activity
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (sidebarOpen) {
                // True when the touch x is left of viewportWidth minus scrollX; with a 1080 px
                // viewport scrolled by 300 px, presses at x below 780 qualify.
                if (viewportWidth - this.getScrollX() - ev.getX() > 0) {
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).closeSidebar(true);
                        return true;
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewportWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The width is recorded before super.onMeasure so it is available for the next touch
        // check.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setSidebarWidth(int widthInDp) {
        // Stored as given and used unchanged as the scroll distance by openSidebar.
        this.sidebarWidth = widthInDp;
    }
}
