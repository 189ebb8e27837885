package me.charity.core.net

import android.app.Application
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.elvivan.cusrep.strADecode
import com.elvivan.cusrep.strAEncrypt
import mn.c_2
import okhttp3.OkHttpClient
import org.json.JSONObject
import rxhttp.ext.m_2
import rxhttp.ext.o_2
import rxhttp.ext.r_2
import java.io.File
import java.net.Proxy
import java.util.concurrent.TimeUnit

object RxHttpManager {
    private val deviceIdInterfaces = arrayOf(
        "/open/common/user/device", "/open/common/action/report/active"
    )

    @kn.b_2
    @oj.g_2
    var baseUrl = ""

    /**
     * The whole body map becomes one JSON string, is encrypted and sent as the single field "req".
     * A null map leaves the body unchanged and adds no header.
     */
    fun encodeJsonBody(param: m_2) {
        val map = param.A0() ?: return
        val baseJson = JSONObject(map).toString()
        val strAEncrypt = strAEncrypt(baseJson)

        // The map is cleared only after serializing, so the plain fields are never sent next to
        // "req".
        param.A0()?.clear()
        param.c("req", strAEncrypt)
        param.addHeader("dataDecrypt", "1")
        LogUtils.d("encodeJsonBody: ${param.A0()}")
    }

    fun encodeNoBody(param: o_2) {
        // The header is added before the null check, so it is sent even when there are no
        // parameters.
        param.addHeader("dataDecrypt", "1")
        if (param.q0() == null) return
        var strToBeEncryption = ""
        param.q0()?.forEachIndexed { index, keyValue ->
            val key = keyValue.a()
            val value = keyValue.b()
            // Pairs are joined without URL encoding, so a=1 and b=2 give "a=1&b=2".
            strToBeEncryption += "$key=$value"
            if (index != param.q0()!!.size - 1) {
                strToBeEncryption += "&"
            }
        }
        val strAEncrypt = strAEncrypt(strToBeEncryption)
        param.q0()?.clear()
        param.c("req", strAEncrypt)
    }

    fun init(context: Application) {
        GsonUtils.setGsonDelegate(r8.a_2.c())
        RxHttpHeaderManager.setInterfaces(null)
        //初始化网络请求框架
        val commonOkHttpClient = OkHttpClient.Builder()

        commonOkHttpClient.addInterceptor(g2.d_2(context))
        commonOkHttpClient.connectTimeout(15L, TimeUnit.SECONDS)
        commonOkHttpClient.readTimeout(15L, TimeUnit.SECONDS)
        commonOkHttpClient.writeTimeout(15L, TimeUnit.SECONDS)

        //设置Cookie本地持久化
        commonOkHttpClient.cookieJar(on.a_2(File(context.externalCacheDir, "OkhttpCookie")))

        //忽略系统代理
        commonOkHttpClient.proxy(Proxy.NO_PROXY)

        //使用自定义的OKhttpClient对象
        rxhttp.c_2.l(commonOkHttpClient.build())
            .x(false, true, 2)
            .u(nn.a_2.c(r8.a_2.c()))
            //返回结果转换
            .A(ResponseDecryptor())
            //设置全局请求头
            .z { injectHeaders(it) }
    }

    class ResponseDecryptor : c_2<String, String> {

        override fun apply(t: String): String {
            if (t.isEmpty()) {
                return t
            }
            // Empty bodies pass through. Text that starts with "{" and ends with "}" is taken as
            // plain JSON; anything else, including a top-level JSON array, is decoded.
            return if (!isJsonString(t)) {
                strADecode(t)
            } else
                t
        }
    }

    /**
     * Encryption runs before any header is added and only when the parameter type matches its
     * method branch; other requests go out unencrypted but still get every header below.
     */
    private fun injectHeaders(param: r_2<*>) {
        if (param.getMethod().b()) {
            if (isNeedEncrypt(param.getSimpleUrl()) && param is o_2) {
                encodeNoBody(param)
            }
        } else if (param.getMethod().i()) {
            if (isNeedEncrypt(param.getSimpleUrl()) && param is m_2) {
                encodeJsonBody(param)
            }
        }
        param.addHeader("token", RxHttpHeaderManager.getUserTokenEx())
        param.addHeader("User-Agent", RxHttpHeaderManager.getUserAgent())

        param.addHeader("channel", RxHttpHeaderManager.getChannel())
        val platform = RxHttpHeaderManager.getRuntimePlatform()
        // Blank runtime values fall back to defaults here and in the headers below.
        param.addHeader("platform", if (platform.isBlank()) "Android" else platform)
        val os = RxHttpHeaderManager.getRuntimeOs()
        param.addHeader("os", if (os.isBlank()) "android" else os)
        val versionCode = RxHttpHeaderManager.getRuntimeVersionCode()
        param.addHeader(
            "versionCode",
            if (versionCode.isBlank()) AppUtils.getAppVersionName()
                .toString() else versionCode
        )
        var version = RxHttpHeaderManager.getRuntimeVersionName()
        if (version.isBlank()) {
            version = AppUtils.getAppVersionName()
        }
        param.addHeader("version", version)

        var brandModel = RxHttpHeaderManager.getRuntimeBrandModel()
        if (brandModel.isBlank()) {
            brandModel = Build.BRAND + "_" + Build.MODEL
        }
        // Both spellings are sent, as with package and packageName below.
        param.addHeader("brandModel", brandModel)
        param.addHeader("brand_model", brandModel)
        var packageName = RxHttpHeaderManager.getRuntimePackageName()
        if (packageName.isBlank()) {
            packageName = AppUtils.getAppPackageName()
        }
        param.addHeader("package", packageName)
        param.addHeader("packageName", packageName)
        // These optional headers are left out when empty instead of being sent blank.
        if (RxHttpHeaderManager.getRuntimeBundleId().isNotEmpty()) {
            param.addHeader("bundleid", RxHttpHeaderManager.getRuntimeBundleId())
        }
        if (RxHttpHeaderManager.getRuntimeIdfa().isNotEmpty()) {
            param.addHeader("idfa", RxHttpHeaderManager.getRuntimeIdfa())
        }

        if (RxHttpHeaderManager.getRuntimeIdfv().isNotEmpty()) {
            param.addHeader("idfv", RxHttpHeaderManager.getRuntimeIdfv())
        }

        // Substring match, so a URL holding either path anywhere gets oaid and androidId.
        if (isNeedDeviceId(param.getSimpleUrl())) {
            param.addHeader("oaid", RxHttpHeaderManager.getMobileOAID())
            param.addHeader("androidId", RxHttpHeaderManager.getAndroidID())
        }
        param.addHeader("deviceNo", RxHttpHeaderManager.getDeviceNO())
        param.addHeader("tenantCode", RxHttpHeaderManager.getTenantCode())
        param.addHeader("productId", RxHttpHeaderManager.getProductId())
        param.addHeader("applicationId", RxHttpHeaderManager.getApplicationId())
        val country = RxHttpHeaderManager.getCountry()
        // A blank country falls back to the fixed code 7001.
        param.addHeader("country", if (country.isBlank()) "7001" else country)
        param.addHeader("Accept-Language", "zh-CN")
        param.addHeader("paySdkVersion", "400")
        // 身份升档标记
        var upgradeFlag = RxHttpHeaderManager.getRuntimeUpgradeFlag()
        // A runtime flag wins; otherwise "1" or "0" comes from the member upgrade check.
        if (upgradeFlag.isBlank()) {
            upgradeFlag = if (RxHttpHeaderManager.isHaveMemberUpgrade()) {
                "1"
            } else {
                "0"
            }
        }
        param.addHeader("upgradeFlag", upgradeFlag)
    }

    fun isNeedDeviceId(url: String): Boolean {
        for (str in deviceIdInterfaces) {
            if (url.contains(str)) {
                return true
            }
        }
        return false
    }

    fun isNeedEncrypt(url: String): Boolean {
        // The URL must contain baseUrl, and what remains after removing it must equal a listed
        // interface exactly: baseUrl plus "/a/b" is looked up as "/a/b".
        if (!url.contains(baseUrl)) {
            return false
        }
        val newUrl = url.replace(baseUrl, "")
        return RxHttpHeaderManager.getEncryptInterfaces().contains(newUrl)
    }

    fun isJsonString(str: String): Boolean {
        // Only the first and last characters are checked; the text is not parsed.
        return str.startsWith("{") && str.endsWith("}")
    }
}
