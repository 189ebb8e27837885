/*
 * Declares a view that reports loading, package completion, exchange results and fetched ring
 * data, plus a presenter of ring requests and reports. Its one-argument showLoading falls back on
 * MvpView's two-argument form. RingSubscribeView adds nothing beyond View.
 */
package contract

import app.bean.RingInfoBean
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.module.ringring.bean.RingOrderStatus
import com.elvivan.module.ringring.bean.RingPopWindowBean
import me.charity.core.base.mvp.MvpView

/**
 * 彩铃订阅：铃音信息、订单、权益弹窗
 */
interface RingSubscribeContract {

    interface View : MvpView {
        /**
         * A separate entry from MvpView's showLoading; here the message may be null.
         */
        fun showLoadingDialog(message: String?, cancelable: Boolean)

        /**
         * Default body calls MvpView's two-argument showLoading with false as the cancel flag; it
         * does not go through showLoadingDialog.
         */
        fun showLoading(message: String) = showLoading(message, false)

        /**
         * The int type is the same value passed to completePackageOrder, so success and error can
         * be matched to the request.
         */
        fun onPackageCompleted(type: Int)

        /**
         * Carries the same type as onPackageCompleted plus the Throwable that ended the attempt.
         */
        fun onPackageCompleteError(type: Int, error: Throwable)

        fun onExchangeResult(success: Boolean)

        fun showOrderStatus(status: RingOrderStatus?)

        /**
         * The showLoading flag is the one passed to loadGoodsDetail, handed back with the result.
         */
        fun showGoodsDetail(goods: GoodsListBean?, showLoading: Boolean)

        fun showPopWindow(popWindow: RingPopWindowBean?)

        fun showRingInfo(ringInfo: RingInfoBean?)
    }

    /** The ring pages' view: everything the presenter reports. */
    interface RingSubscribeView : View

    /**
     * Function ids are typed differently across calls: a nullable String in sendRingInfo, a Long
     * in exchangeFunction and loadRingPopWindow.
     */
    interface Presenter {
        /**
         * Only ringInfoBean is non-null; the event type and URL parameter may be null.
         */
        fun reportRingEvent(type: String?, ringInfoBean: RingInfoBean, urlParam: String?)

        fun sendRingInfo(screenName: String?, functionId: String?)

        fun completePackageOrder(type: Int, orderNo: String?)

        fun exchangeFunction(functionId: Long)

        fun loadRingOrderStatus()

        fun loadGoodsDetail(goodsId: String, showLoading: Boolean)

        fun loadRingPopWindow(functionId: Long, businessType: String)

        /**
         * bizId is nullable here and in addBusinessWindowPeriod, but must be non-null for
         * pullConfigTrack.
         */
        fun loadRingInfo(bizId: String?)

        fun addBusinessWindowPeriod(bizId: String?)

        fun pullConfigTrack(bizId: String, eventType: String)
    }
}
