/*
 * Login actions a presenter offers its LoginView: sending an SMS code; logging in by SMS, bound or
 * ring mobile, one-click token, as a guest or through a third party; loading config; and
 * cancelling the account. Optional uuid arguments default to null, and isBind and isGlobal default
 * to false.
 */
package app.login

import android.app.Activity
import me.charity.core.base.mvp.MvpPresenter

/**
 * 登录相关接口
 */
interface LoginPresenter<V : LoginView> : MvpPresenter<V> {
    fun sendSmsCode(mobile: String?, requestUuid: String? = null)

    fun loginBySms(mobile: String?, smsCode: String?, uuid: String? = null)

    fun loginByBoundMobile(mobile: String?, smsCode: String?, uuid: String? = null)

    fun loginByAutoRing(mobile: String?)

    fun loginByRingMobile(mobile: String?, smsCode: String?, uuid: String? = null)

    fun loginByOneClick(loginToken: String?, type: Int)

    fun loginByOneClickBound(loginToken: String?, type: Int)

    fun loginByOneClickRing(loginToken: String?, type: Int, isShowErrorMsg: Boolean)

    fun loginAsTourist()

    fun loginWithThirdParty(activity: Activity, isBind: Boolean = false)

    fun loadAppConfig(isGlobal: Boolean = false)

    fun logOffAccount()
}
