package me.charity.core.base.mvp;

import androidx.annotation.NonNull;

/**
 * Presenter base: holds the view between attachView and detachView.
 */
public abstract class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    /**
     * Null before attachView and after detachView.
     */
    protected V mView;

    @Override
    public void attachView(@NonNull V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
