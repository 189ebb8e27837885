/*
 * Hosts a BridgeWebView page that talks to its H5 content. onCreate styles the status bar, and
 * then initView sets up the WebView: client, popup and progress handling, settings, the
 * "jsFunction" interface and the "startDownloadMaterial" handler. Only after that does it ask
 * MediaPresenter to loadSceneMaterials. Page URLs arrive through loadPage. Download requests from
 * the page are parsed in downloadMedia and passed to the presenter. Back presses go to handleBack
 * through isBackPressBlocked.
 */
package com.elvivan.module.ringring.activity

import android.os.Bundle
import android.os.Message
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SizeUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.module.ringring.databinding.CsActivityPublicModuleBinding
import contract.MediaContract
import dagger.hilt.android.AndroidEntryPoint
import media.MediaPresenter
import me.charity.core.base.activity.BaseMutableMvpActivity
import me.charity.core.ext.setGone
import org.json.JSONObject
import toast.ToastUtil

/**
 * 公共WebView承载模块
 *
 * 功能特点：
 * 1. 通用WebView加载模块，支持加载各种网页内容
 * 2. 支持JavaScript桥接，实现与H5页面的交互通信
 * 3. 支持资源下载
 */
@AndroidEntryPoint
class CSPublicModuleActivity : BaseMutableMvpActivity<CsActivityPublicModuleBinding, MediaContract.MediaView>(), MediaContract.MediaView {
    /**
     * The one presenter created here; every getPresenter<MediaPresenter>()!! call below depends on
     * it.
     */
    override fun createPresenters(): List<me.charity.core.base.mvp.BasePresenter<MediaContract.MediaView>> = listOf(MediaPresenter())

    /**
     * Reading this property has a side effect: it runs handleBack, which goes back or finishes,
     * and always yields true.
     */
    override val isBackPressBlocked: Boolean get() = handleBack()

    inner class JsBridge {
        // 获取剪贴板内容
        @JavascriptInterface
        fun getClipboardData(): String {
            return DeviceUtils.getUniqueDeviceId().toString()
        }
        // 获取当前设备的状态栏高度
        @JavascriptInterface
        fun getStatusBarHeight(): Int {
            // The status bar height is converted from pixels to dp, for example 72 px at density
            // 3.0 gives 24.
            return SizeUtils.px2dp(ImmersionBar.getStatusBarHeight(this@CSPublicModuleActivity).toFloat())
        }
    }

    private fun initView() {
        mBinding.apply {
            addClickListeners(pageFinish)

            webView.apply {
                // Inside webView.apply, this is the BridgeWebView itself, which WebClient reloads
                // pages into.
                webViewClient = WebClient(this, this@CSPublicModuleActivity)
                webChromeClient = object : WebChromeClient() {
                    // 设置WebView窗口创建处理
                    override fun onCreateWindow(
                        view: WebView?,
                        isDialog: Boolean,
                        isUserGesture: Boolean,
                        resultMsg: Message?
                    ): Boolean {
                        // 创建一个新的WebView用于处理弹窗
                        val newWebView = WebView(this@CSPublicModuleActivity)
                        // The popup WebView is added as a child of the requesting view. It is then
                        // given to the transport, and sendToTarget hands it back to WebView so the
                        // new window loads there. Returning true reports that a window was
                        // created.
                        view?.addView(newWebView)
                        // 将新WebView设置为弹窗的目标WebView
                        if (resultMsg != null) {
                            val transport = resultMsg.obj
                            if (transport is WebView.WebViewTransport) {
                                transport.webView = newWebView
                            }
                            resultMsg.sendToTarget()
                        }

                        return true
                    }
                    // 设置加载进度变化处理
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        mBinding.progressBar.apply {
                            progress = newProgress
                            // Passes true once loading reaches 100, and false for any lower value
                            // while a page is still loading.
                            setGone(progress >= 100)
                        }
                    }
                }
                settings.apply {
                    // 启用JavaScript执行
                    javaScriptEnabled = true
                    // 允许JavaScript打开新窗口，支持弹窗功能
                    javaScriptCanOpenWindowsAutomatically = true
                    // 允许WebView访问文件系统中的文件，支持本地文件加载
                    allowFileAccess = true
                    // 禁止WebView从文件URL访问其他文件URL内容
                    allowFileAccessFromFileURLs = false
                    // 禁止文件URL访问任何来源的内容
                    allowUniversalAccessFromFileURLs = false
                    // 设置混合内容模式为从不允许，HTTPS页面中不加载HTTP内容
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                    // 启用插件支持
                    pluginState = WebSettings.PluginState.ON
                    // 设置缓存模式，不使用缓存，总是从网络加载
                    cacheMode = WebSettings.LOAD_NO_CACHE
                    // 禁用缩放功能
                    setSupportZoom(false)
                    // 禁用内置缩放控制，不显示缩放按钮
                    setBuiltInZoomControls(false)
                    // 允许媒体文件自动播放，无需用户手势触发
                    mediaPlaybackRequiresUserGesture = false
                    // 启用DOM存储功能，支持localStorage等数据存储
                    domStorageEnabled = true
                }

                // 添加JavaScript接口，注册为"jsFunction"供前端JavaScript调用
                addJavascriptInterface(JsBridge(), "jsFunction")
                // Page JavaScript sends a JSON string to this handler. The response callback is
                // ignored, so the page gets no reply.
                registerHandler("startDownloadMaterial") { data, _ ->
                    LogUtils.d("startDownloadMaterial:$data")
                    downloadMedia(data)
                }
                // Loading starts only after the client, settings, interface and handler are
                // registered, so any page loaded later has all of them.
                getPresenter<MediaPresenter>()!!.loadSceneMaterials()
            }
        }
    }
    /**
     * Walks back through the WebView history while any exists, and finishes the Activity only when
     * none is left.
     */
    fun handleBack(): Boolean {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()  // 后退网页
        } else {
            finish()  // 关闭Activity
        }
        return true
    }

    fun canExit(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must follow super.onCreate because it, and setTitleBarMarginTop, which moves pageFinish
        // below the status bar, use the created Activity and binding.
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            init()
        }
        ImmersionBar.setTitleBarMarginTop(this, mBinding.pageFinish)
        initView()
    }

    override fun loadPage(pageUrl: String?) {
        // A null URL is ignored, and the current page stays.
        if (pageUrl != null) {
            mBinding.webView.loadUrl(pageUrl)
        }
    }

    fun downloadMedia(row: String?){
        LogUtils.d("BaseRingSubscribeActivity","下载媒体文件",row)
        // For null or empty input, shows a toast and returns showToast's result.
        if (row.isNullOrEmpty()) return ToastUtil.showToast("参数异常")
        try {
            val dataObject = JSONObject(row)
            val url = dataObject.optString("url")
            val type = dataObject.optInt("fileType")
            LogUtils.d("BaseRingSubscribeActivity", url, type)
            getPresenter<MediaPresenter>()!!.downloadMaterial(
                path = url, // 下载地址
                type = type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showToast("参数解析异常")
        }
    }
}
