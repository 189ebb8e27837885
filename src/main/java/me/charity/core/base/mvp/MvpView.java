/*
 * Declares what a presenter may ask of its view: its Activity, Context and LifecycleOwner, toasts
 * of three kinds, and a loading dialog it can show and hide.
 */
package me.charity.core.base.mvp;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.NotNull;

/**
 * The three getters are marked non-null, so implementers must return real objects.
 */
public interface MvpView {

    /**
     * 获取View对应的Activity
     */
    @NonNull
    Activity getActivity2();

    /**
     * 获取View对应的Context
     */
    @NonNull
    Context getContext2();

    /**
     * 弹出Toast
     */
    void showToast(@NonNull String text);

    /**
     * 弹出Toast（错误）
     */
    void showError(@NonNull String text);

    /**
     * 弹出Toast（信息）
     */
    void showInfo(@NonNull String text);

    /**
     * 显示加载框视图
     */
    void showLoading(@NonNull String message, boolean canceled);

    /**
     * 获取View对应的LifecycleOwner
     */
    @NonNull
    LifecycleOwner getLifecycleOwner();

    /**
     * 隐藏加载框视图
     */
    void hideLoading();
}
