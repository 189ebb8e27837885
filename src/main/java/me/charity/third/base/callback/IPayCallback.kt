package me.charity.third.base.callback

import android.os.Bundle

/** One payment's outcome: exactly one of these is called. */
interface IPayCallback {
    fun onSuccess(bundle: Bundle? = null)

    fun onFailure(resultCode: Int, msg: String?)

    fun onCancel()
}
