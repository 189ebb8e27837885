package me.charity.core.base.mvp;

import fn.l_2;

/**
 * The type parameter ties each presenter to the one MvpView subtype it attaches.
 */
public interface MvpPresenter<V extends MvpView> {

    void attachView(@l_2 V view);

    void detachView();
}
