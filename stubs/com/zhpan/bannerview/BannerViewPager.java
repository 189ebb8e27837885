// Stand-in for zhpan's BannerViewPager (not served): a ViewPager2 of the adapter's pages that turns to the next page
// every interval while auto-play is on and the lifecycle it observes is resumed; no indicator, no page transformer.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Keeps auto-turn, looping and the lifecycle pause, but has no indicator and none of the library's
 * page styling.
 */
public class BannerViewPager<T> extends FrameLayout implements LifecycleEventObserver {
    private final ViewPager2 pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private int interval = 3000;
    private boolean resumed = true;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getListSize() > 1 && autoPlay && resumed) {
                int next = pager.getCurrentItem() + 1;
                pager.setCurrentItem(next < adapter.getItemCount() ? next : 0, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public void create() {
        create(null);
    }

    public void create(List<T> data) {
        adapter.canLoop = canLoop;
        if (pager.getAdapter() != adapter) pager.setAdapter(adapter);
        adapter.setData(data);
        if (canLoop && adapter.getListSize() > 1) {
            int middle = adapter.getItemCount() / 2;
            pager.setCurrentItem(middle - middle % adapter.getListSize(), false);
        }
        handler.removeCallbacks(turn);
        if (autoPlay) handler.postDelayed(turn, interval);
    }

    public List<T> getData() {
        return adapter == null ? null : adapter.getData();
    }

    public int getCurrentItem() {
        return adapter == null || adapter.getListSize() == 0 ? 0 : pager.getCurrentItem() % adapter.getListSize();
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setOrientation(int orientation) {
        pager.setOrientation(orientation);
        return this;
    }

    public BannerViewPager<T> setUserInputEnabled(boolean enabled) {
        pager.setUserInputEnabled(enabled);
        return this;
    }

    /**
     * The duration is ignored here, while zhpan's BannerViewPager uses it for the page-scroll
     * animation.
     */
    public BannerViewPager<T> setScrollDuration(int duration) {
        return this;
    }

    /**
     * This and the setters below ignore their arguments in this stub, whereas the library shows
     * the indicator and lays pages out with these reveal widths, styles and margins.
     */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int leftRevealWidth, int rightRevealWidth) {
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle) {
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pager.registerOnPageChangeCallback(callback);
        return this;
    }

    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) resumed = true;
        if (event == Lifecycle.Event.ON_PAUSE) resumed = false;
        if (event == Lifecycle.Event.ON_DESTROY) handler.removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
