/*
 * Handles errors and navigation for the BridgeWebView in CSPublicModuleActivity. The newer
 * onReceivedError drops subresource failures and passes main-frame failures to the deprecated
 * overload. That overload shows an inline message only when StoragePaths finds no extension in the
 * failing URL. During navigation, http and https links are reloaded into the same BridgeWebView
 * with a Referer header, and links with any other scheme are sent to the system as ACTION_VIEW
 * intents.
 */
package com.elvivan.module.ringring.activity

import android.content.Intent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.net.toUri
import com.blankj.utilcode.util.LogUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.elvivan.lib_common_new.util.StoragePaths

/**
 * webView is kept so links can be reloaded with custom headers; activity is used to start intents.
 */
internal class WebClient(private val webView: BridgeWebView, private val activity:CSPublicModuleActivity) : BridgeWebViewClient(webView) {

    @Deprecated("Deprecated in Java", ReplaceWith("super.onReceivedError(view, errorCode, description, failingUrl)", "com.github.lzyzsd.jsbridge.BridgeWebViewClient"))
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        LogUtils.d("failingUrl:$failingUrl")
        // A null or empty failing URL leaves the page unchanged.
        if(failingUrl.isNullOrEmpty()){return }

        // 带文件扩展名的资源加载失败时不显示错误页
        if (StoragePaths.getUrlExtensionWithoutDot(failingUrl).isNullOrEmpty()) {
            view?.loadData("加载失败，请稍后再试。", "text/html", "UTF-8");
            return
        }
    }

    /**
     * http/https链接带Referer在当前WebView中加载，其他协议交给系统处理
     */
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // super runs first so the bridge library sees every URL; its return value is ignored in
        // favour of the decision made below.
        super.shouldOverrideUrlLoading(view, url)
        if (url != null) {
            val uri = url.toUri()
            val scheme = uri.scheme
            if (scheme != null) {
                when (scheme) {
                    "http", "https" -> {
                        // The Referer is the view's current page URL, and it is null when the view
                        // or its url is null.
                        val map = HashMap<String, String?>().apply {
                            put("Referer", view?.url)
                        }
                        // The load is done by hand with headers, and the true returned below stops
                        // WebView from also loading the URL itself.
                        webView.loadUrl(url, map)
                    }
                    else -> {
                        try {
                            // Schemes like tel: or mailto: go to whichever app handles
                            // ACTION_VIEW; with no handler, the exception is caught and only
                            // logged.
                            activity.startActivity(Intent(Intent.ACTION_VIEW,url.toUri()))
                        } catch (e: Exception) {
                            LogUtils.d("无法处理该链接:$url", "exception:$e")
                        }
                    }
                }
                return true
            }
        }
        // When the URL is null or has no scheme, WebView loads it normally.
        return false
    }
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // A missing error gives code -1 and the default message.
        val errorCode = error?.errorCode ?: -1
        val description = error?.description?.toString() ?: "加载失败，请稍后再试"
        val failingUrl = request?.url.toString()
        // Only main-frame failures, or a null request, reach the inline error handling.
        if (request != null && !request.isForMainFrame) return
        onReceivedError(view, errorCode, description, failingUrl)
    }

}
