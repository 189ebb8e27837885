package com.elvivan.lib_vip.interfaces.pay;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import me.charity.core.base.mvp.MvpView;

public interface PayStatusView extends MvpView {
    void onPaySuccess();

    void onPayFailure();

    void onPayCancel();

    void onPayResult(@Nullable String msg);

    void onRetryPay();

    void onOrderCreated(@Nullable String orderNo, @Nullable String orderId);

    void onSubscribeSuccess();

    void onVipActivated();

    void onPayFinished();

    /**
     * These empty bodies let implementers ignore callbacks they don't need. onPayFinished has no
     * body here, so every implementer must supply it.
     */
    final class DefaultImpls {
        public static void onPaySuccess(@NotNull PayStatusView $this) {
        }

        public static void onPayFailure(@NotNull PayStatusView $this) {
        }

        public static void onPayCancel(@NotNull PayStatusView $this) {
        }

        public static void onRetryPay(@NotNull PayStatusView $this) {
        }

        public static void onPayResult(@NotNull PayStatusView $this, @Nullable String str) {
        }

        public static void onSubscribeSuccess(@NotNull PayStatusView $this) {
        }

        public static void onOrderCreated(@NotNull PayStatusView $this, @Nullable String str, @Nullable String str2) {
        }

        public static void onVipActivated(@NotNull PayStatusView $this) {
        }
    }
}
