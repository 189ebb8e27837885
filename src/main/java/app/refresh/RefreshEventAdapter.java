package app.refresh;

import androidx.annotation.NonNull;

import hf.c_2;
import hf.d_2;

import ads.listener.f_2;

/**
 * Implements every f_2 callback as a no-op, so a subclass overrides only the callbacks it needs
 * and can ignore the rest.
 */
public class RefreshEventAdapter implements f_2 {

    @Override
    public void c(d_2 ad, int width, int height) {
    }

    @Override
    public void f(d_2 ad, boolean isVisibleToUser) {

    }

    @Override
    public void g(c_2 ad, int width, int height) {

    }

    @Override
    public void i(c_2 ad, int errorCode, int what) {

    }

    @Override
    public void n(c_2 ad, boolean isVisibleToUser) {

    }

    @Override
    public void t(d_2 ad, int errorCode, int what) {

    }

    @Override
    public void d(@NonNull hf.f_2 request) {

    }

    @Override
    public void h(@NonNull hf.f_2 request) {

    }

    @Override
    public void j(@NonNull hf.f_2 request, @NonNull jf.b_2 bid1, @NonNull jf.b_2 bid2) {

    }

    @Override
    public void p(d_2 ad, boolean success, float price, int winPrice, int lossPrice, int winner) {

    }

    @Override
    public void s(c_2 ad, boolean success, float price, int winPrice, int lossPrice, int winner) {

    }
}
