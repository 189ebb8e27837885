/*
 * Configures RxHttp once and then shapes each request it assembles. init builds an OkHttp client
 * with 15-second timeouts, a file cookie store, no system proxy and a Chucker interceptor. It then
 * registers ResponseDecryptor and the injectHeaders hook. The hook first encrypts GET query or
 * POST JSON bodies for paths listed in encryptInterfaces, replacing them with a single req field.
 * It then adds app, device and user headers, filling blank runtime overrides with local defaults.
 * Responses that do not look like a JSON object are decrypted before conversion.
 */
package me.charity.core.net

import android.app.Application
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.elvivan.cusrep.strADecode
import com.elvivan.cusrep.strAEncrypt
import io.reactivex.rxjava3.functions.Function
import okhttp3.OkHttpClient
import org.json.JSONObject
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.annotation.DefaultDomain
import rxhttp.wrapper.converter.GsonConverter
import rxhttp.wrapper.cookie.CookieStore
import rxhttp.wrapper.param.JsonParam
import rxhttp.wrapper.param.NoBodyParam
import rxhttp.wrapper.param.Param
import java.io.File
import java.net.Proxy
import java.util.concurrent.TimeUnit

object RxHttpManager {
    /**
     * Substrings that mark requests which also get the oaid and androidId headers.
     */
    private val deviceIdInterfaces = arrayOf(
        "/open/common/user/device", "/open/common/action/report/active"
    )

    /**
     * isNeedEncrypt strips this from a request URL to get the path it looks up.
     */
    @DefaultDomain
    @JvmField
    var baseUrl = ""

    /**
     * Serializes the body map to one JSON string and encrypts it. The body is then cleared so req
     * is its only field. Returns unchanged when there is no body map.
     */
    fun encodeJsonBody(param: JsonParam) {
        val map = param.bodyParam ?: return
        val baseJson = JSONObject(map).toString()
        val strAEncrypt = strAEncrypt(baseJson)

        param.bodyParam?.clear()
        param.add("req", strAEncrypt)
        param.addHeader("dataDecrypt", "1")
        LogUtils.d("encodeJsonBody: ${param.bodyParam}")
    }

    /**
     * Pairs a=1 and b=2 become "a=1&b=2", which is encrypted into a single req query parameter.
     * The dataDecrypt header is set even when there is no query.
     */
    fun encodeNoBody(param: NoBodyParam) {
        param.addHeader("dataDecrypt", "1")
        if (param.queryParam == null) return
        var strToBeEncryption = ""
        param.queryParam?.forEachIndexed { index, keyValue ->
            val key = keyValue.key
            val value = keyValue.value
            strToBeEncryption += "$key=$value"
            // Skips the separator after the last pair.
            if (index != param.queryParam!!.size - 1) {
                strToBeEncryption += "&"
            }
        }
        val strAEncrypt = strAEncrypt(strToBeEncryption)
        param.queryParam?.clear()
        param.add("req", strAEncrypt)
    }

    /**
     * Installs the client, converter, decoder and header hook on RxHttpPlugins, so requests made
     * before this call get none of them.
     */
    fun init(context: Application) {
        // Set before GsonUtils.getGson() is read for the converter below.
        GsonUtils.setGsonDelegate(Gson())
        RxHttpHeaderManager.setInterfaces(null)
        //初始化网络请求框架
        val commonOkHttpClient = OkHttpClient.Builder()

        commonOkHttpClient.addInterceptor(ChuckerInterceptor(context))
        commonOkHttpClient.connectTimeout(15L, TimeUnit.SECONDS)
        commonOkHttpClient.readTimeout(15L, TimeUnit.SECONDS)
        commonOkHttpClient.writeTimeout(15L, TimeUnit.SECONDS)

        //设置Cookie本地持久化
        commonOkHttpClient.cookieJar(CookieStore(File(context.externalCacheDir, "OkhttpCookie")))

        //忽略系统代理
        commonOkHttpClient.proxy(Proxy.NO_PROXY)

        //使用自定义的OKhttpClient对象
        RxHttpPlugins.init(commonOkHttpClient.build())
            .setDebug(false, true, 2)
            .setConverter(GsonConverter.create(GsonUtils.getGson()))
            //返回结果转换
            .setResultDecoder(ResponseDecryptor())
            //设置全局请求头
            .setOnParamAssembly { injectHeaders(it) }
    }

    /**
     * Empty text passes through. Text wrapped in braces is kept as plain JSON, and anything else
     * goes to strADecode.
     */
    class ResponseDecryptor : Function<String, String> {

        override fun apply(t: String): String {
            if (t.isEmpty()) {
                return t
            }
            return if (!isJsonString(t)) {
                strADecode(t)
            } else
                t
        }
    }

    /**
     * Encryption runs before headers are added. Only a GET NoBodyParam or a POST JsonParam is
     * eligible, so other methods or param types go out unencrypted.
     */
    private fun injectHeaders(param: Param<*>) {
        if (param.getMethod().isGet()) {
            if (isNeedEncrypt(param.getSimpleUrl()) && param is NoBodyParam) {
                encodeNoBody(param)
            }
        } else if (param.getMethod().isPost()) {
            if (isNeedEncrypt(param.getSimpleUrl()) && param is JsonParam) {
                encodeJsonBody(param)
            }
        }
        param.addHeader("token", RxHttpHeaderManager.getUserTokenEx())
        param.addHeader("User-Agent", RxHttpHeaderManager.userAgent)

        param.addHeader("channel", RxHttpHeaderManager.getChannel())
        val platform = RxHttpHeaderManager.runtimePlatform
        // Each runtime override falls back to a local value when blank; for example, a blank
        // platform sends "Android".
        param.addHeader("platform", if (platform.isBlank()) "Android" else platform)
        val os = RxHttpHeaderManager.runtimeOs
        param.addHeader("os", if (os.isBlank()) "android" else os)
        val versionCode = RxHttpHeaderManager.runtimeVersionCode
        param.addHeader(
            "versionCode",
            if (versionCode.isBlank()) AppUtils.getAppVersionCode()
                .toString() else versionCode
        )
        var version = RxHttpHeaderManager.runtimeVersionName
        if (version.isBlank()) {
            version = AppUtils.getAppVersionName()
        }
        param.addHeader("version", version)

        var brandModel = RxHttpHeaderManager.runtimeBrandModel
        if (brandModel.isBlank()) {
            // Brand and model are joined by an underscore and sent under two header names below.
            brandModel = Build.BRAND + "_" + Build.MODEL
        }
        param.addHeader("brandModel", brandModel)
        param.addHeader("brand_model", brandModel)
        var packageName = RxHttpHeaderManager.runtimePackageName
        if (packageName.isBlank()) {
            packageName = AppUtils.getAppPackageName()
        }
        param.addHeader("package", packageName)
        param.addHeader("packageName", packageName)
        // These three headers are sent only when set.
        if (RxHttpHeaderManager.runtimeBundleId.isNotEmpty()) {
            param.addHeader("bundleid", RxHttpHeaderManager.runtimeBundleId)
        }
        if (RxHttpHeaderManager.runtimeIdfa.isNotEmpty()) {
            param.addHeader("idfa", RxHttpHeaderManager.runtimeIdfa)
        }

        if (RxHttpHeaderManager.runtimeIdfv.isNotEmpty()) {
            param.addHeader("idfv", RxHttpHeaderManager.runtimeIdfv)
        }

        if (isNeedDeviceId(param.getSimpleUrl())) {
            param.addHeader("oaid", RxHttpHeaderManager.mobileOAID)
            param.addHeader("androidId", RxHttpHeaderManager.androidID)
        }
        param.addHeader("deviceNo", RxHttpHeaderManager.deviceNO)
        param.addHeader("tenantCode", RxHttpHeaderManager.tenantCode)
        param.addHeader("productId", RxHttpHeaderManager.productId)
        param.addHeader("applicationId", RxHttpHeaderManager.applicationId)
        val country = RxHttpHeaderManager.country
        param.addHeader("country", if (country.isBlank()) "7001" else country)
        param.addHeader("Accept-Language", "zh-CN")
        param.addHeader("paySdkVersion", "400")
        // 身份升档标记
        var upgradeFlag = RxHttpHeaderManager.runtimeUpgradeFlag
        // A blank override is derived as "1" or "0" from isHaveMemberUpgrade.
        if (upgradeFlag.isBlank()) {
            upgradeFlag = if (RxHttpHeaderManager.isHaveMemberUpgrade) {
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

    /**
     * The URL must contain baseUrl, and what remains after removing it must exactly equal one
     * entry of the comma-separated encryptInterfaces. For example, baseUrl followed by /a/b
     * matches only if the list holds /a/b.
     */
    fun isNeedEncrypt(url: String): Boolean {
        if (!url.contains(baseUrl)) {
            return false
        }
        val newUrl = url.replace(baseUrl, "")
        return RxHttpHeaderManager.encryptInterfaces.split(",").contains(newUrl)
    }

    fun isJsonString(str: String): Boolean {
        // Checks only the first and last characters without parsing, so a JSON array or
        // whitespace-padded JSON counts as not JSON.
        return str.startsWith("{") && str.endsWith("}")
    }
}
