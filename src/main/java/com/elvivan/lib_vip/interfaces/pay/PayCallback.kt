/*
 * Payment progress hooks. Only onPayUnknown must be implemented; every other hook defaults to
 * doing nothing.
 */
package com.elvivan.lib_vip.interfaces.pay

interface PayCallback {

    fun onPayStart() {}

    fun onPayVerify() {}

    fun onPayRetry() {}

    fun onPayUnknown()

    fun onPayCancel() {}

    fun onPayError(msg: String) {}

    fun onPayResult(result: String?) {}

    fun onPayFinish() {}
}
