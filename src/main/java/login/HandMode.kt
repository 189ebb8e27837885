/*
 * Generic over the LoginInfo subtype, so each mode accepts only its own credential type.
 */
package login

import android.app.Activity
import auth.LoginCallback

/**
 * 第三方登录方式：用授权信息拉起登录，结果交给回调
 */
interface HandMode<T : LoginInfo> {
    fun login(activity: Activity, loginInfo: T, loginCallback: LoginCallback)
}
