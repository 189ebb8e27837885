package com.elvivan.lib_vip.interfaces.pay;

import fn.l_2;
import fn.m_2;

import me.charity.core.base.mvp.MvpView;

public interface PayStatusView extends MvpView {
    void onPaySuccess();

    void onPayFailure();

    void onPayCancel();

    void onPayResult(@m_2 String msg);

    void onRetryPay();

    void onOrderCreated(@m_2 String orderNo, @m_2 String orderId);

    void onSubscribeSuccess();

    void onVipActivated();

    void onPayFinished();

    /**
     * These empty bodies let implementers ignore callbacks they don't need. onPayFinished has no
     * body here, so every implementer must supply it.
     */
    final class DefaultImpls {
        public static void onPaySuccess(@l_2 PayStatusView $this) {
        }

        public static void onPayFailure(@l_2 PayStatusView $this) {
        }

        public static void onPayCancel(@l_2 PayStatusView $this) {
        }

        public static void onRetryPay(@l_2 PayStatusView $this) {
        }

        public static void onPayResult(@l_2 PayStatusView $this, @m_2 String str) {
        }

        public static void onSubscribeSuccess(@l_2 PayStatusView $this) {
        }

        public static void onOrderCreated(@l_2 PayStatusView $this, @m_2 String str, @m_2 String str2) {
        }

        public static void onVipActivated(@l_2 PayStatusView $this) {
        }
    }
}
