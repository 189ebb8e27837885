/*
 * Holds request-header values and device and app identifiers in one MMKV store, each exposed as a
 * delegated property that reads or writes the store on every access. The user token is also copied
 * into a SharedPreferences file, and the token getter falls back to that copy when the MMKV value
 * is empty. The channel getter prefers the registration channel over the package channel.
 * setInterfaces keeps a comma-joined list of paths, seeding it from a built-in array and replacing
 * it with any non-empty list passed in.
 */
package me.charity.core.net

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.mmkvString
import com.tencent.mmkv.MMKV

object RxHttpHeaderManager : MMKVOwner("RxHttpHeader") {

    // Shared across processes
    override val kv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)

    @JvmStatic
    var userToken by mmkvString("")

    @SuppressLint("WrongConstant")
    @JvmStatic
    fun setUserTokenEx(token: String) {
        // MMKV is written first; the SharedPreferences copy is saved with apply, which writes to
        // disk asynchronously.
        userToken = token
        Utils.getApp().getSharedPreferences("userToken", Context.MODE_PRIVATE).edit().putString("token", token).apply()
    }

    @SuppressLint("WrongConstant")
    @JvmStatic
    fun getUserTokenEx(): String {
        // When the MMKV value is empty, the token is read from SharedPreferences instead. A
        // non-empty copy is written back to MMKV, so later calls skip that read. A null or empty
        // copy returns "" and leaves MMKV unchanged.
        if (userToken.isEmpty()) {
            val token = Utils.getApp().getSharedPreferences("userToken", Context.MODE_PRIVATE).getString("token", "")
            if (token.isNullOrEmpty()) {
                return ""
            }
            userToken = token
            return token
        }
        return userToken
    }

    @JvmStatic
    var macAddress by mmkvString("")

    @JvmStatic
    var androidID by mmkvString("")

    @JvmStatic
    var mobileOAID by mmkvString("")

    @JvmStatic
    var mobileIMEI by mmkvString("")

    @JvmStatic
    var packageChannel by mmkvString("default")

    @JvmStatic
    var userRegisterChannel by mmkvString("")

    fun getChannel(): String {
        // Example: with userRegisterChannel "" and packageChannel "default", this returns
        // "default". Once a registration channel is stored, that value is returned instead.
        return if (userRegisterChannel.isEmpty()) packageChannel else userRegisterChannel
    }

    @JvmStatic
    var deviceNO by mmkvString("")

    @JvmStatic
    var userAgent by mmkvString("")

    @JvmStatic
    var runtimePlatform by mmkvString("")

    @JvmStatic
    var runtimeOs  by mmkvString("")

    @JvmStatic
    var runtimeVersionCode by mmkvString("")

    @JvmStatic
    var runtimeVersionName by mmkvString("")

    @JvmStatic
    var runtimeBrandModel by mmkvString("")

    @JvmStatic
    var runtimePackageName by mmkvString("")

    @JvmStatic
    var runtimeBundleId by mmkvString("")

    @JvmStatic
    var runtimeIdfa by mmkvString("")

    @JvmStatic
    var runtimeIdfv by mmkvString("")

    @JvmStatic
    var runtimeUpgradeFlag by mmkvString("")

    @JvmStatic
    var tenantCode by mmkvString("")

    @JvmStatic
    var productId by mmkvString("")

    @JvmStatic
    var applicationId by mmkvString("")

    @JvmStatic
    var country by mmkvString("")

    @JvmStatic
    var loginActivityRoutePath by mmkvString("/login/entrance/LoginActivity")

    @JvmStatic
    var mainActivityRoutePath by mmkvString()

    /**
     * The default comes from AppUtils.getAppName(), which is evaluated once, when this object
     * creates the delegate.
     */
    @JvmStatic
    var appName by mmkvString(AppUtils.getAppName())

    //是否是客户 默认不是
    @JvmStatic
    var isHaveMemberUpgrade = false

    @JvmStatic
    var isGetOAID by mmkvBool(false)


    /**
     * 需要加密的接口
     */
    @JvmStatic
    var encryptInterfaces by mmkvString("")


    /**
     * This array is not persisted itself; setInterfaces uses it only as the seed when no list is
     * stored.
     */
    val defaultInterfaces = arrayOf(
        "/order/open/user/ali/subscribe",
        "/order/open/user/operator/record",
        "/order/customer/get/complaint/order",
        "/order/customer/get/complaint/order/list",
        "/order/customer/get/complaint/order/allList",
        "/order/customer/get/complaint/ordinary/order/list",
        "/open/face/hair/detect/key/points",
        "/open/chat/dialogue/record/query",
        "/open/chat/love/record/query",
        "/open/chat/store",
        "/open/chat/store/query",
        "/open/chat/sendMsg",
        "/open/chat/creation",
        "/open/chat/completion",
        "/open/chat/get/template",
        "/open/chat/saveMsg",

        "/integral/open/get/recommend",
        "/integral/open/get/user/integral",
        "/integral/open/get/recommend",
        "/member/open/getMemberGoodsTone",
        "/user/common/message",
        "/user/common/h5Message",
        "/user/address/save",
        "/user/auth/smsLogin",
        "/user/auth/appletWxCheck",
        "/user/auth/smsLogAndReg",
        "/user/auth/boundLogin",
        "/user/auth/ringLogin",
        "/user/auth/ringLogin/2.0",
        "/user/auth/h5SmsLogin",
        "/user/auth/h5Login",
        "/user/open/info/mobile",
        "/open/common/user/oneClickCheck",
    )

    @JvmStatic
    fun setInterfaces(interfaces: List<String>?) {
        // Seeding runs before the override. With a null or empty argument, a stored list is kept,
        // or the defaults are stored if none exists. With a non-empty argument, the seeded value
        // is replaced right away.
        if (encryptInterfaces.isEmpty()) {
            encryptInterfaces = defaultInterfaces.joinToString(",")
        }
        if (!interfaces.isNullOrEmpty()) {
            // Example: listOf("/a", "/b") stores "/a,/b".
            encryptInterfaces = interfaces.joinToString(",")
        }
    }

    @JvmStatic
    var UUID by mmkvString("")

}
