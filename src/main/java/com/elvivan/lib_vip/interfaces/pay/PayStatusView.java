/*
 * Callback contract through which payment logic reports back to a view. Success, failure, cancel,
 * retry, messages, order creation, subscription and VIP activation each have a default body that
 * calls a matching helper in DefaultImpls. All of those helpers do nothing, so an implementer only
 * has to supply onPayFinished() and can override just the events it reacts to.
 */
package com.elvivan.lib_vip.interfaces.pay;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import me.charity.core.base.mvp.MvpView;

public interface PayStatusView extends MvpView {
    default void onPaySuccess() {
        DefaultImpls.onPaySuccess(this);
    }

    default void onPayFailure() {
        DefaultImpls.onPayFailure(this);
    }

    default void onPayCancel() {
        DefaultImpls.onPayCancel(this);
    }

    default void onPayResult(@Nullable String msg) {
        DefaultImpls.onPayResult(this, msg);
    }

    default void onRetryPay() {
        DefaultImpls.onRetryPay(this);
    }

    default void onOrderCreated(@Nullable String orderNo, @Nullable String orderId) {
        DefaultImpls.onOrderCreated(this, orderNo, orderId);
    }

    default void onSubscribeSuccess() {
        DefaultImpls.onSubscribeSuccess(this);
    }

    default void onVipActivated() {
        DefaultImpls.onVipActivated(this);
    }

    /**
     * The only abstract callback, so every implementation must define it.
     */
    void onPayFinished();

    /**
     * Every helper has an empty body; overriding a default method replaces the call to its helper
     * rather than adding to it.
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
