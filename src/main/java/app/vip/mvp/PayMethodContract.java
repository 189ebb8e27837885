package app.vip.mvp;

import com.elvivan.lib_vip.interfaces.pay.PayStatusPresenter;
import com.elvivan.lib_vip.interfaces.pay.PayStatusView;

import app.carousel.IntegralGoodsListBean;

import fn.l_2;
import fn.m_2;

/**
 * Built on the shared pay-status presenter and view instead of the plain MVP base. The view
 * therefore also takes the pay callbacks: start, cancel, success, failure, error, complete,
 * progress and retry.
 */
public final class PayMethodContract {
    
    /**
     * Presenter 层接口定义
     */
    public interface PayMethodPresenter extends PayStatusPresenter<PayMethodView> {
        void loadPayMethods();
    }

    /**
     * View 层接口定义
     */
    public interface PayMethodView extends PayStatusView {
        void showPayMethods(@m_2 IntegralGoodsListBean item);


        /**
         * One forwarder per pay callback to PayStatusView.DefaultImpls, for Java implementations
         * of PayMethodView that want the inherited behaviour.
         */
        final class PayMethodViewDefaults {
            public static void onPayStart(@l_2 PayMethodView payMethodView) {
                PayStatusView.DefaultImpls.onPayStart(payMethodView);
            }

            public static void onPayCancel(@l_2 PayMethodView payMethodView) {
                PayStatusView.DefaultImpls.onPayCancel(payMethodView);
            }

            public static void onPaySuccess(@l_2 PayMethodView payMethodView) {
                PayStatusView.DefaultImpls.onPaySuccess(payMethodView);
            }

            public static void onPayFailed(@l_2 PayMethodView payMethodView) {
                PayStatusView.DefaultImpls.onPayFailed(payMethodView);
            }

            public static void onPayError(@l_2 PayMethodView payMethodView, @m_2 String mark) {
                PayStatusView.DefaultImpls.onPayError(payMethodView, mark);
            }

            public static void onPayComplete(@l_2 PayMethodView payMethodView) {
                PayStatusView.DefaultImpls.onPayComplete(payMethodView);
            }

            public static void onPayProgress(@l_2 PayMethodView payMethodView, @m_2 String isDebug, @m_2 String source) {
                PayStatusView.DefaultImpls.onPayProgress(payMethodView, isDebug, source);
            }

            public static void onPayRetry(@l_2 PayMethodView payMethodView) {
                PayStatusView.DefaultImpls.onPayRetry(payMethodView);
            }
        }
    }
}
