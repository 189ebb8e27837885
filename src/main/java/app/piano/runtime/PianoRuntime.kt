/*
 * Sets up routing and networking for a host in a fixed order. Every call first applies the base
 * URL and headers, and only the first successful call goes on to initialise TheRouter and then
 * RxHttpManager. The method is synchronized, so concurrent calls run one at a time. A
 * RuntimeException or LinkageError from any step is rethrown as PianoRuntimeException, naming that
 * step.
 */
package app.piano.runtime

import android.app.Application
import com.therouter.TheRouter
import me.charity.core.net.RxHttpHeaderManager
import me.charity.core.net.RxHttpManager

/**
 * 钢琴模块运行时：宿主（Flutter）传入接口域名与公共请求头后，
 * 完成路由与网络库初始化（BaseApplication 中的那部分启动工作）。
 */
object PianoRuntime {
    @Volatile
    private var initialized = false

    @JvmStatic
    @Synchronized
    fun initRuntime(application: Application, baseUrl: String?, runtimeHeaders: Map<String, String>) {
        // Runs before the initialized check, so a later call can still change the base URL and
        // headers after setup.
        stage("network") {
            // A null or blank URL keeps the current base URL.
            if (!baseUrl.isNullOrBlank()) RxHttpManager.baseUrl = baseUrl
            applyHeaders(runtimeHeaders)
        }
        // Repeat calls stop here, so TheRouter and RxHttpManager are initialised at most once.
        if (initialized) return
        stage("router") { TheRouter.init(application) }
        stage("network") { RxHttpManager.init(application) }
        // Set only after both stages succeed, so a call that failed partway is repeated in full by
        // the next call.
        initialized = true
    }

    /** Header names as RxHttpManager sends them; the values go to the stores it reads. */
    private fun applyHeaders(headers: Map<String, String>) {
        // Only keys present in the map are applied; absent keys leave the earlier values in place.
        // Keys are matched exactly, including case.
        headers["token"]?.let { RxHttpHeaderManager.setUserTokenEx(it) }
        headers["User-Agent"]?.let { RxHttpHeaderManager.userAgent = it }
        headers["channel"]?.let { RxHttpHeaderManager.packageChannel = it }
        headers["platform"]?.let { RxHttpHeaderManager.runtimePlatform = it }
        headers["os"]?.let { RxHttpHeaderManager.runtimeOs = it }
        headers["versionCode"]?.let { RxHttpHeaderManager.runtimeVersionCode = it }
        headers["version"]?.let { RxHttpHeaderManager.runtimeVersionName = it }
        headers["brandModel"]?.let { RxHttpHeaderManager.runtimeBrandModel = it }
        headers["packageName"]?.let { RxHttpHeaderManager.runtimePackageName = it }
        headers["bundleid"]?.let { RxHttpHeaderManager.runtimeBundleId = it }
        headers["idfa"]?.let { RxHttpHeaderManager.runtimeIdfa = it }
        headers["idfv"]?.let { RxHttpHeaderManager.runtimeIdfv = it }
        headers["upgradeFlag"]?.let { RxHttpHeaderManager.runtimeUpgradeFlag = it }
        headers["tenantCode"]?.let { RxHttpHeaderManager.tenantCode = it }
        headers["productId"]?.let { RxHttpHeaderManager.productId = it }
        headers["applicationId"]?.let { RxHttpHeaderManager.applicationId = it }
        headers["country"]?.let { RxHttpHeaderManager.country = it }
    }

    private inline fun stage(stage: String, block: () -> Unit) {
        try {
            block()
        } catch (error: RuntimeException) {
            // Keeps the cause and puts the stage in the message, for example "piano runtime init
            // failed at router: " followed by the cause's message.
            throw PianoRuntimeException(stage, error)
        } catch (error: LinkageError) {
            throw PianoRuntimeException(stage, error)
        }
    }
}

/** 运行时初始化失败，[stage] 为失败的阶段。 */
class PianoRuntimeException(val stage: String, cause: Throwable) :
    RuntimeException("piano runtime init failed at $stage: ${cause.message}", cause)
