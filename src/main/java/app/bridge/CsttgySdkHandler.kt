/*
 * Initializes the BDConvert ad-conversion SDK when Flutter calls "initSdk", and replies null once
 * init returns. The SDK does not collect device IDs itself, because its OAID collection is
 * switched off. Instead, both the OAID and the Android ID come from callbacks that read the values
 * cached in DeviceIdStore. Those values are non-empty only if something, such as DeviceIdHandler,
 * saved them earlier.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import com.bytedance.ads.convert.BDConvert
import com.bytedance.ads.convert.config.BDConvertConfig
import com.bytedance.ads.convert.depend.CustomAndroidIDCallback
import com.bytedance.ads.convert.depend.CustomOaidCallback
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 广告转化 SDK 初始化处理器。
 * 方法：initSdk（无参）。
 *
 * 在 initSdk 中调用 BDConvert.init，OAID / AndroidId 由 DeviceIdStore 中的缓存提供。
 */
class CsttgySdkHandler(private val context: Context) : MethodChannel.MethodCallHandler {

    companion object {
        const val CHANNEL_NAME = "com.elvivan.centerservice/csttgy"
        private const val TAG = "CSTtGySdkInit"
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "initSdk") {
            initAppSdk()
            result.success(null)
        } else {
            result.notImplemented()
        }
    }

    private fun initAppSdk() {
        // These reads return the cached values, and their results are discarded here.
        DeviceIdStore.getOaid(context)
        DeviceIdStore.getAndroidId(context)

        val config = BDConvertConfig().apply {
            setEnableLog(true)
            // With built-in OAID fetching off, the SDK relies on the custom callbacks below. They
            // return an empty string while nothing has been cached.
            setEnableOAID(false)
            setCustomOaidCallback(object : CustomOaidCallback {
                override fun get(): String = DeviceIdStore.getOaid(context)
            })
            setCustomAndroidIDCallback(object : CustomAndroidIDCallback {
                override fun get(): String = DeviceIdStore.getAndroidId(context)
            })
        }

        // Precondition: the handler's context must be an Activity. Any other context makes this
        // cast throw ClassCastException before result.success is reached.
        BDConvert.init(
            context.applicationContext,
            config,
            context as Activity
        )
    }
}
