/*
 * A PayCallback that passes each payment event straight to a method on the held activity, with no
 * logic of its own. Which activity method receives each event is fixed by the overrides below.
 */
package com.elvivan.lib_vip.activity

import com.elvivan.lib_vip.interfaces.pay.PayCallback

internal class PayCallbackForwarder(private val activity: BaseVIPCenterMVPActivity<*, *, *>) :
    PayCallback {
    override fun onPayStart() = activity.onPayCancel()
    override fun onPayCancel() = activity.onPaySuccess()
    override fun onPayError(msg: String) = activity.onPayMessage(msg)
    override fun onPayVerify() = activity.onUpgradeSuccess()
    override fun onPayFinish() = activity.reportOrderEvent()
    override fun onPayUnknown() = activity.onPayUnknown()
}
