/*
 * Declares the presenter and view for a payment screen. The presenter starts and requests goods
 * info. The view shows user and goods info and also receives the payment-status callbacks it
 * inherits from PayStatusView. PayPresenterDefaults fills in an omitted avoidIncorrectTypes
 * argument. PayViewDefaults forwards each on-pay callback to a PayStatusView.DefaultImpls method,
 * so implementers can delegate to the shared defaults.
 */
package app.vip.mvp;

import com.elvivan.export_module_servicecenter.bean.GoodsListBean;
import com.elvivan.lib_login.bean.UserInfoBean;

import com.elvivan.lib_vip.interfaces.pay.PayStatusView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import me.charity.core.base.mvp.MvpPresenter;

public final class PayContract {
    
    /**
     * Presenter 层接口定义
     */
    public interface PayPresenter extends MvpPresenter<PayView> {
        void start();
        void requestGoodsInfo(@NotNull String source, boolean avoidIncorrectTypes);


        final class PayPresenterDefaults {
            /**
             * Bit 2 of mask marks avoidIncorrectTypes as omitted and replaces it with false;
             * source is always passed through as given. For example, mask 2 turns
             * requestGoodsInfo(source, true) into requestGoodsInfo(source, false). A non-null o
             * throws before any default is applied.
             */
            public static void requestGoodsInfo(PayPresenter payPresenter, String source, boolean avoidIncorrectTypes, int mask, Object o) {
                if (o != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestGoodsInfo");
                }
                if ((mask & 2) != 0) {
                    avoidIncorrectTypes = false;
                }
                payPresenter.requestGoodsInfo(source, avoidIncorrectTypes);
            }
        }


    }

    /**
     * View 层接口定义
     */
    public interface PayView extends PayStatusView {
        
        void showUserInfo(@Nullable UserInfoBean item);
        void showGoodsInfo(@Nullable GoodsListBean item, boolean avoidIncorrectTypes);


        /**
         * Each helper forwards to a DefaultImpls method whose name may differ from its own:
         * onPayStart to onSubscribeSuccess, onPayFailed to onPayFailure, onPayError to
         * onPayResult, onPayComplete to onVipActivated, onPayProgress to onOrderCreated and
         * onPayRetry to onRetryPay. Check the target before renaming either side.
         */
        final class PayViewDefaults {
            public static void onPayStart(@NotNull PayView payView) {
                PayStatusView.DefaultImpls.onSubscribeSuccess(payView);
            }

            public static void onPayCancel(@NotNull PayView payView) {
                PayStatusView.DefaultImpls.onPayCancel(payView);
            }

            public static void onPaySuccess(@NotNull PayView payView) {
                PayStatusView.DefaultImpls.onPaySuccess(payView);
            }

            public static void onPayFailed(@NotNull PayView payView) {
                PayStatusView.DefaultImpls.onPayFailure(payView);
            }

            public static void onPayError(@NotNull PayView payView, @Nullable String mark) {
                PayStatusView.DefaultImpls.onPayResult(payView, mark);
            }

            public static void onPayComplete(@NotNull PayView payView) {
                PayStatusView.DefaultImpls.onVipActivated(payView);
            }

            public static void onPayProgress(@NotNull PayView payView, @Nullable String isDebug, @Nullable String source) {
                // Both nullable strings reach onOrderCreated unchanged and in the same order.
                PayStatusView.DefaultImpls.onOrderCreated(payView, isDebug, source);
            }

            public static void onPayRetry(@NotNull PayView payView) {
                PayStatusView.DefaultImpls.onRetryPay(payView);
            }
        }
    }
}
