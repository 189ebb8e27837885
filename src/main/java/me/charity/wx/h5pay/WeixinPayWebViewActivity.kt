package me.charity.wx.h5pay

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import com.blankj.utilcode.util.LogUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import me.charity.wx.databinding.WxActivityWeixinPayWebviewBinding
import toast.ToastUtil
import com.github.lzyzsd.jsbridge.BridgeWebViewClient

class WeixinPayWebViewActivity : ComponentActivity() {
    private var url: String? = null
    private lateinit var mBinding: WxActivityWeixinPayWebviewBinding

    class PayWebViewClient(
        view: BridgeWebView?,
        private val activity: WeixinPayWebViewActivity
    ) : BridgeWebViewClient(view) {

        // A weixin:// link is handed back to the caller instead of being loaded
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, url: String?): Boolean {
            // A null or empty URL returns false, so the WebView handles it normally.
            if (url.isNullOrEmpty()) {
                return false
            }
            LogUtils.d("WeixinPayWebView shouldOverrideUrlLoading url:$url")
            // Returning true stops the WebView from loading the link itself.
            if (url.startsWith("weixin://")) {
                activity.setResult(Activity.RESULT_OK, Intent().apply { putExtra("weixinUrl", url) })
                activity.finish()
                return true
            }
            return false
        }

        @Deprecated("Deprecated in Java")
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            LogUtils.d("failingUrl:$failingUrl")
            if (failingUrl.isNullOrEmpty()) {
                return
            }
            if (!activity.getFileExtension(failingUrl).isNullOrEmpty()) {
                return
            }

            // Drop the query string before comparing with the loaded url
            var index = -1
            for (i in failingUrl.indices) {
                if (failingUrl[i] == '?') {
                    index = i
                    break
                }
            }
            val noArgUrl = if (index > 0) failingUrl.substring(0, index) else failingUrl
            // onCreate sets url to a non-empty value before initView installs this client, so the
            // !! holds here.
            val targetUrl = activity.url!!
            // contains, not equals, is used, so any failing address that appears inside the loaded
            // url also matches.
            if (targetUrl.contains(noArgUrl) && view != null) {
                view.loadData("加载失败，请稍后再试。", "text/html", "UTF-8")
            }
        }

        override fun onReceivedError(view: android.webkit.WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            val errorCode = error?.errorCode ?: -1
            val description = error?.description?.toString() ?: "加载失败，请稍后再试"
            // The newer callback forwards to the older overload, so both paths share one filter. A
            // null request turns into the string "null" here.
            onReceivedError(view, errorCode, description, request?.url.toString())
        }
    }

    private fun initView() {
        val webView = mBinding.webView
        webView.webViewClient = PayWebViewClient(webView, this)
        webView.loadUrl(url!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content draws under transparent system bars, and the inset listener below pads the
        // root so it is not covered.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Uses dark bar icons, suited to a light background.
        insetsController.isAppearanceLightStatusBars = true
        insetsController.isAppearanceLightNavigationBars = true

        mBinding = WxActivityWeixinPayWebviewBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }

        url = intent.getStringExtra("webUrl")
        // When the extra is missing or empty, the activity finishes before initView, so no client
        // is installed and nothing loads.
        if (url.isNullOrEmpty()) {
            ToastUtil.show("数据异常")
            finish()
            return
        }
        initView()
    }

    private fun getFileExtension(path: String): String? {
        val lastSlash = path.substringAfterLast("/")
        val index = lastSlash.indexOf(".")
        if (index < 0) {
            return null
        }
        val extension = lastSlash.substring(index + 1)
        return if (extension.length > 0) extension else null
    }
}
