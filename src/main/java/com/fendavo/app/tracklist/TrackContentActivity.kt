package com.fendavo.app.tracklist

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.flyjingfish.android_aop_core.annotations.SingleClick
import com.gyf.immersionbar.ImmersionBar
import com.fendavo.app.R
import com.fendavo.app.databinding.ActivityTrackContentBinding
import com.therouter.router.Autowired
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.base.activity.BaseBindingActivity
import toast.ToastUtil

@AndroidEntryPoint
class TrackContentActivity : Hilt_TrackContentActivity<ActivityTrackContentBinding>() {

    companion object {
        const val KEY_CONTENT = "content"
        const val KEY_TITLE = "title"
    }

    @JvmField
    @Autowired(name = KEY_CONTENT)
    var mContent: String? = null

    @JvmField
    @Autowired(name = KEY_TITLE)
    var mTitle: String? = null

    /**
     * Returns the opposite of the base class default for the title bar layout.
     */
    override fun useTitleBarLayout(): Boolean = !super.useTitleBarLayout()

    class ContentWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            // 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
            return true
        }
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.page_finish -> {
                handleBack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.setTitleBar(this, mBinding.titleBar)
        ImmersionBar.with(this, false).apply { statusBarDarkFont(true) }.init()
        if (mContent.isNullOrEmpty()) {
            ToastUtil.show("内容为空")
            finish()
            return
        }

        addClickListeners(mBinding.pageFinish)
        setupWebView()
        // The non-null assertion holds because the early return above leaves the method on null or
        // empty content.
        loadContent(mContent!!)
    }

    override fun onBackPressed() {
        handleBack()
    }

    /**
     * With WebView history it goes back one page. Otherwise it falls through to the activity's
     * normal back handling.
     */
    fun handleBack() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        val webView = mBinding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        // The custom client loads links inside this WebView rather than handing them to another
        // app.
        webView.webViewClient = ContentWebViewClient()
    }

    fun loadContent(value: String) {
        if (value.startsWith("http://") || value.startsWith("https://")) {
            mBinding.webView.loadUrl(value)
        } else {
            // With a null base URL and a null history URL, the string is rendered as UTF-8 HTML.
            mBinding.webView.loadDataWithBaseURL(
                null,
                value,
                "text/html",
                "UTF-8",
                null
            )
        }
    }

    override fun onDestroy() {
        mBinding.webView.apply {
            // Stops loading, blanks the page, drops child views and then destroys the WebView, all
            // before super.onDestroy runs.
            stopLoading()
            loadUrl("about:blank")
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }
}
