/*
 * Declares a payment-method screen. The presenter extends PayRequestView, parameterised by this
 * view, and adds loadPayMethods. The view shows an IntegralGoodsListBean of methods and receives
 * PayStatusView payment callbacks. PayMethodViewDefaults forwards each on-pay callback to a
 * PayStatusView.DefaultImpls method, giving implementers one place to reach the shared defaults.
 */
package app.vip.mvp;

import com.elvivan.lib_vip.interfaces.pay.PayRequestView;
import com.elvivan.lib_vip.interfaces.pay.PayStatusView;

import app.carousel.IntegralGoodsListBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PayMethodContract {
    
    /**
     * Presenter 层接口定义
     */
    public interface PayMethodPresenter extends PayRequestView<PayMethodView> {
        void loadPayMethods();
    }

    /**
     * View 层接口定义
     */
    public interface PayMethodView extends PayStatusView {
        void showPayMethods(@Nullable IntegralGoodsListBean item);


        /**
         * Targets differ in name from the helpers: onPayStart goes to onSubscribeSuccess,
         * onPayFailed to onPayFailure, onPayError to onPayResult, onPayComplete to onVipActivated,
         * onPayProgress to onOrderCreated and onPayRetry to onRetryPay.
         */
        final class PayMethodViewDefaults {
            public static void onPayStart(@NotNull PayMethodView payMethodView) {
                PayStatusView.DefaultImpls.onSubscribeSuccess(payMethodView);
            }

            public static void onPayCancel(@NotNull PayMethodView payMethodView) {
                PayStatusView.DefaultImpls.onPayCancel(payMethodView);
            }

            public static void onPaySuccess(@NotNull PayMethodView payMethodView) {
                PayStatusView.DefaultImpls.onPaySuccess(payMethodView);
            }

            public static void onPayFailed(@NotNull PayMethodView payMethodView) {
                PayStatusView.DefaultImpls.onPayFailure(payMethodView);
            }

            public static void onPayError(@NotNull PayMethodView payMethodView, @Nullable String mark) {
                // The nullable mark reaches onPayResult unchanged.
                PayStatusView.DefaultImpls.onPayResult(payMethodView, mark);
            }

            public static void onPayComplete(@NotNull PayMethodView payMethodView) {
                PayStatusView.DefaultImpls.onVipActivated(payMethodView);
            }

            public static void onPayProgress(@NotNull PayMethodView payMethodView, @Nullable String isDebug, @Nullable String source) {
                PayStatusView.DefaultImpls.onOrderCreated(payMethodView, isDebug, source);
            }

            public static void onPayRetry(@NotNull PayMethodView payMethodView) {
                PayStatusView.DefaultImpls.onRetryPay(payMethodView);
            }
        }
    }
}
