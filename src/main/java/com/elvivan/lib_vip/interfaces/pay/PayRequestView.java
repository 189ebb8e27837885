/*
 * Presenter contract for a payment screen whose view is bounded by PayStatusView: its methods
 * start payments through several channels, create, confirm and query orders, load payment details
 * and release resources through destroy(). The nested DefaultImpls class lets callers leave out
 * trailing arguments: each static helper takes the explicit arguments plus an int bit mask, swaps
 * in a fixed default for each argument whose bit is set, and forwards to the interface method on
 * the instance it was given. A non-null final Object argument is rejected with
 * UnsupportedOperationException before anything is forwarded.
 */
package com.elvivan.lib_vip.interfaces.pay;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;
import java.util.List;

import me.charity.core.base.mvp.MvpPresenter;

public interface PayRequestView<V extends PayStatusView> extends MvpPresenter<V> {
    void requestZeroPay(@NotNull BigDecimal price, @NotNull String itemId, @NotNull BigDecimal crossedPrice, @NotNull String productId, @NotNull String priceId);

    void confirmOrder(@NotNull String type, @NotNull String orderNo, @Nullable String channel);

    void loadPayInfo(@NotNull String orderId);

    void destroy();

    void createOrder(@NotNull String type, @NotNull String orderNo, @NotNull String source, @Nullable String sourceId);

    void requestAliPay(@NotNull BigDecimal price, @NotNull String itemId, @NotNull BigDecimal crossedPrice, @NotNull String productId, @NotNull String priceId, boolean isSubscription, @Nullable List<String> productNames, @Nullable String productType);

    void requestHuaweiPay(@NotNull String orderId, int userCenterCompleteLevel, @NotNull BigDecimal price, @NotNull String itemId, @NotNull BigDecimal crossedPrice, @NotNull String productId, @NotNull String priceId, @Nullable List<String> productNames, @Nullable String productType);

    void showPayMessage(@Nullable String msg);

    void queryPayStatus(@NotNull String type, @NotNull String fullOrderNo, @Nullable String sourceOrderId);

    void requestWeChatPay(@NotNull BigDecimal price, @NotNull String itemId, @NotNull BigDecimal crossedPrice, @NotNull String productId, @NotNull String priceId, boolean isSubscription, @Nullable List<String> productNames, @Nullable String productType);

    /**
     * Bits count argument positions from zero, not counting the instance: priceId is the fifth
     * argument of the zero-price, Alipay and WeChat calls, hence bit 16, and the seventh of the
     * Huawei call, hence bit 64. Arguments whose bit is clear pass through unchanged.
     */
    final class DefaultImpls {
        public static void requestZeroPay(PayRequestView view, BigDecimal price, String itemId, BigDecimal crossedPrice, String productId, String priceId, int flags, Object obj) {
            // Any non-null value here aborts the call, so the interface method is never reached.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestZorePay");
            }
            // With flags = 16 the supplied priceId is ignored and "0" is sent; with flags = 0 the
            // caller's priceId is forwarded as given.
            view.requestZeroPay(price, itemId, crossedPrice, productId, (flags & 16) != 0 ? "0" : priceId);
        }

        public static void requestAliPay(PayRequestView view, BigDecimal price, String itemId, BigDecimal crossedPrice, String productId, String priceId, boolean isSubscription, List productNames, String productType, int flags, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestAlIPay");
            }
            // For example flags = 16 | 64 = 80 sends priceId "0" and productNames null, while
            // isSubscription and productType keep the caller's values; bit 32 forces
            // isSubscription to false and bit 128 forces productType to null.
            view.requestAliPay(price, itemId, crossedPrice, productId, (flags & 16) != 0 ? "0" : priceId, (flags & 32) != 0 ? false : isSubscription, (flags & 64) != 0 ? null : productNames, (flags & 128) != 0 ? null : productType);
        }

        public static void requestHuaweiPay(PayRequestView view, String orderId, int userCenterCompleteLevel, BigDecimal price, String itemId, BigDecimal crossedPrice, String productId, String priceId, List productNames, String productType, int flags, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestHuaweiPay");
            }
            // Bits sit two places higher than in requestAliPay because orderId and
            // userCenterCompleteLevel come first: 64 defaults priceId to "0", 128 nulls
            // productNames and 256 nulls productType. There is no subscription flag, so bit 32 has
            // no effect here.
            view.requestHuaweiPay(orderId, userCenterCompleteLevel, price, itemId, crossedPrice, productId, (flags & 64) != 0 ? "0" : priceId, (flags & 128) != 0 ? null : productNames, (flags & 256) != 0 ? null : productType);
        }

        public static void requestWeChatPay(PayRequestView view, BigDecimal price, String itemId, BigDecimal crossedPrice, String productId, String priceId, boolean isSubscription, List productNames, String productType, int flags, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestWeChatPay");
            }
            // Same bit layout as requestAliPay: 16, 32, 64 and 128 default priceId,
            // isSubscription, productNames and productType in that order.
            view.requestWeChatPay(price, itemId, crossedPrice, productId, (flags & 16) != 0 ? "0" : priceId, (flags & 32) != 0 ? false : isSubscription, (flags & 64) != 0 ? null : productNames, (flags & 128) != 0 ? null : productType);
        }
    }
}
