/*
 * Lets one object be registered as the refresh layout's combined listener for header and footer
 * movement, release, animation and finish events, pull-to-refresh, load-more and state changes.
 * Every body is empty, so an instance used as is reacts to none of them, and a subclass overrides
 * only the callbacks it needs.
 */
package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

import com.scwang.smart.refresh.layout.listener.OnMultiListener;

/**
 * Implements every OnMultiListener callback as a no-op, so a subclass overrides only the callbacks it needs
 * and can ignore the rest.
 */
public class RefreshEventAdapter implements OnMultiListener {

    @Override
    public void onHeaderReleased(RefreshHeader ad, int width, int height) {
    }

    @Override
    public void onHeaderFinish(RefreshHeader ad, boolean isVisibleToUser) {

    }

    @Override
    public void onFooterReleased(RefreshFooter ad, int width, int height) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter ad, int errorCode, int what) {

    }

    @Override
    public void onFooterFinish(RefreshFooter ad, boolean isVisibleToUser) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader ad, int errorCode, int what) {

    }

    /**
     * A load-more pull does nothing here; a subclass overrides this to fetch the next page.
     */
    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout request) {

    }

    /**
     * A pull-to-refresh likewise does nothing here; a subclass overrides this to reload its data.
     */
    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout request) {

    }

    @Override
    public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout request, @NonNull com.scwang.smart.refresh.layout.constant.RefreshState bid1, @NonNull com.scwang.smart.refresh.layout.constant.RefreshState bid2) {

    }

    @Override
    public void onHeaderMoving(RefreshHeader ad, boolean success, float price, int winPrice, int lossPrice, int winner) {

    }

    @Override
    public void onFooterMoving(RefreshFooter ad, boolean success, float price, int winPrice, int lossPrice, int winner) {

    }
}
