package me.charity.core.base.mvp;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import fn.l_2;

/**
 * This is the view side a presenter calls into: toasts by kind, the loading dialog, and access to
 * Activity, Context and LifecycleOwner.
 */
public interface MvpView {

    /**
     * 获取View对应的Activity
     */
    @l_2
    Activity getActivity2();

    /**
     * 获取View对应的Context
     */
    @l_2
    Context getContext2();

    /**
     * 弹出Toast
     */
    void showToast(@l_2 String text);

    /**
     * 弹出Toast（错误）
     */
    void showError(@l_2 String text);

    /**
     * 弹出Toast（信息）
     */
    void showInfo(@l_2 String text);

    /**
     * 显示加载框视图
     */
    void showLoading(@l_2 String message, boolean canceled);

    /**
     * 获取View对应的LifecycleOwner
     */
    @l_2
    LifecycleOwner getLifecycleOwner();

    /**
     * 隐藏加载框视图
     */
    void hideLoading();
}
