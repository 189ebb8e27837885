/*
 * Runs a two-step H5 payment: an in-app web screen comes first, then the external payment app is
 * opened with the link that screen returns. Each call registers its own pair of launchers on the
 * activity's result registry, and every ending path calls unregisterLaunchers. A local finished
 * flag makes that unregistering happen at most once. Outcomes go to the IPayCallback as cancel,
 * failure with code -1 and a message, or success.
 */
package app.wxpay

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.AppUtils
import me.charity.third.base.callback.IPayCallback
import me.charity.wx.h5pay.WeixinPayWebViewActivity
import java.util.UUID

object WeixinH5Pay {

    private const val wechatPackage = "com.tencent.mm"

    fun startH5Pay(activity: ComponentActivity, h5Url: String, callback: IPayCallback) {
        // Shared by the local functions and lambdas below. Once it is set, further
        // unregisterLaunchers calls do nothing.
        var finished = false
        val registry = activity.activityResultRegistry
        // Random suffixes keep each call's registry keys apart from those of earlier or concurrent
        // calls.
        val webKey = "wx_h5_pay_web_${UUID.randomUUID()}"
        val wxKey = "wx_h5_pay_wx_${UUID.randomUUID()}"
        var webLauncher: ActivityResultLauncher<Intent>? = null
        var wxLauncher: ActivityResultLauncher<Intent>? = null

        fun unregisterLaunchers() {
            if (finished) {
                return
            }

            finished = true
            webLauncher?.unregister()
            wxLauncher?.unregister()
        }

        fun handleWeixinUrlResult(result: ActivityResult) {
            if (result.resultCode != Activity.RESULT_OK) {
                callback.onCancel()
                unregisterLaunchers()
                return
            }

            // The web screen passes the payment-app link back in the weixinUrl extra. A null or
            // empty value ends the flow as a failure.
            val weixinUrl = result.data?.getStringExtra("weixinUrl")
            if (weixinUrl.isNullOrEmpty()) {
                callback.onFailure(-1, "获取微信支付链接失败")
                unregisterLaunchers()
                return
            }

            // This check runs before launching, so a missing app is reported with its own message
            // rather than as a launch error.
            if (!AppUtils.isAppInstalled(wechatPackage)) {
                callback.onFailure(-1, "请先安装微信")
                unregisterLaunchers()
                return
            }

            try {
                wxLauncher?.launch(
                    Intent(Intent.ACTION_VIEW, Uri.parse(result.data!!.getStringExtra("weixinUrl")))
                )
            } catch (e: ActivityNotFoundException) {
                // This is still reached if no activity can handle the link even though the package
                // check passed.
                callback.onFailure(-1, "无法启动微信，请确认微信已正确安装")
                unregisterLaunchers()
            }
        }

        // Registered before the web launcher, so it already exists when handleWeixinUrlResult
        // launches it. When the payment app returns, the flow reports success and unregisters both
        // launchers.
        wxLauncher = registry.register(wxKey, ActivityResultContracts.StartActivityForResult()) {
            callback.onSuccess(null)
            unregisterLaunchers()
        }

        webLauncher = registry.register(webKey, ActivityResultContracts.StartActivityForResult()) {
            handleWeixinUrlResult(it)
        }

        // These registrations use the overload with no lifecycle owner, so the launchers are only
        // released by the unregisterLaunchers calls above.
        webLauncher.launch(
            Intent(activity, WeixinPayWebViewActivity::class.java)
                .putExtra("webUrl", h5Url)
        )
    }
}
