package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

import ads.listener.f_2;

/**
 * Implements every f_2 callback as a no-op, so a subclass overrides only the callbacks it needs
 * and can ignore the rest.
 */
public class RefreshEventAdapter implements f_2 {

    @Override
    public void c(RefreshHeader ad, int width, int height) {
    }

    @Override
    public void f(RefreshHeader ad, boolean isVisibleToUser) {

    }

    @Override
    public void g(RefreshFooter ad, int width, int height) {

    }

    @Override
    public void i(RefreshFooter ad, int errorCode, int what) {

    }

    @Override
    public void n(RefreshFooter ad, boolean isVisibleToUser) {

    }

    @Override
    public void t(RefreshHeader ad, int errorCode, int what) {

    }

    @Override
    public void d(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout request) {

    }

    @Override
    public void h(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout request) {

    }

    @Override
    public void j(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout request, @NonNull com.scwang.smart.refresh.layout.constant.RefreshState bid1, @NonNull com.scwang.smart.refresh.layout.constant.RefreshState bid2) {

    }

    @Override
    public void p(RefreshHeader ad, boolean success, float price, int winPrice, int lossPrice, int winner) {

    }

    @Override
    public void s(RefreshFooter ad, boolean success, float price, int winPrice, int lossPrice, int winner) {

    }
}
