/*
 * Passes a payment or signing request unchanged to the channel service given, and the type
 * parameter ties each PayInfo to a service that accepts it.
 */
package payment

import android.app.Activity
import me.charity.third.base.callback.IPayCallback
import paysign.PaySignCallback

/** Starts a payment or a signing on the given channel. */
object WechatPayLauncher {
    fun <T : PayInfo> pay(service: PaymentService<T>, activity: Activity, payInfo: T, callback: IPayCallback) {
        service.pay(activity, payInfo, callback)
    }

    /**
     * A channel that does not override sign answers with a failure through the callback.
     */
    fun <T : PayInfo> sign(service: PaymentService<T>, activity: Activity, payInfo: T, callback: PaySignCallback) {
        service.sign(activity, payInfo, callback)
    }
}
