package payment

import android.app.Activity
import me.charity.third.base.callback.IPayCallback
import paysign.PaySignCallback

/** One payment channel: pays an order, and signs a deduction agreement where the channel has one. */
interface PaymentService<T : PayInfo> {
    fun pay(activity: Activity, payInfo: T, payCallback: IPayCallback)

    /** A channel without signing answers a failure. */
    fun sign(activity: Activity, payInfo: T, paySignCallback: PaySignCallback) {
        paySignCallback.onFailure(-1, "该支付方式不支持签约")
    }
}
