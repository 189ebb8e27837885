/*
 * Reads a music address from the launching uri's "musicUrl" query parameter, checks login and that
 * address, then asks RingSubscribePresenter for ring info using the SDK bridge's business code.
 * The answer comes back through onMusicReady. With no ring info, it loads the web view from the
 * raw address. Otherwise it puts the address on the bean, hands the bean to setPayOrder and loads
 * from it. The overridden view getters pass this screen's binding views to
 * BaseRingSubscribeActivity.
 */
package com.elvivan.module.ringring.activity

import analytics.AnalyticsHelper
import android.net.Uri
import app.bean.RingInfoBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.ringring.databinding.CsActivityRingBinding
import contract.RingSubscribeContract
import dagger.hilt.android.AndroidEntryPoint
import media.RingSubscribePresenter
import com.therouter.router.Autowired
import toast.ToastUtil

/**
 * 来电铃声设置界面
 *
 * 未登录时走登录流程，音乐地址就绪后加载WebView界面
 */
@AndroidEntryPoint
class CSMusicRingActivity : BaseRingSubscribeActivity<CsActivityRingBinding>(), RingSubscribeContract.RingSubscribeView {

    // 数据变量
    @JvmField
    @Autowired
    var musicUrl: String? = null

    /**
     * 初始化视图组件
     *
     * 从uri中提取音乐地址。
     */
    override fun initView() {
        // 尝试从跳转的uri中取出musicUrl
        if (!url.isNullOrEmpty()) {
            // For a url like "x?musicUrl=abc", musicUrl becomes "abc"; a uri without that
            // parameter sets musicUrl to null and overwrites any value injected through
            // @Autowired.
            val uri = Uri.parse(url)
            if (uri != null) {
                this.musicUrl = uri.getQueryParameter("musicUrl")
            }
        }

        // 检查登录状态
        val mobile1 = UserInfoManager.mobile
        // Login is checked before the address, so a user who is not logged in goes to
        // checkLoginAndProceed even when musicUrl is missing, and no ring info is requested here.
        if(mobile1.isNullOrEmpty()) {
            checkLoginAndProceed()
            return
        }
        
        // 检查音乐地址是否有效
        if(musicUrl.isNullOrEmpty()) {
            // Both null and empty addresses end the screen here.
            ToastUtil.showToast("数据异常")
            finish()
            return
        }
        // The business code is null when the SDK bridge or its config is null.
        getPresenter<RingSubscribePresenter>()?.loadRingInfo(AnalyticsHelper.getSdkBridge()?.config?.businessCode)
    }

    // 实现基类方法
    override val webView get() = mBinding.webView
    /**
     * Each getter reads mBinding on every access, so the base class may use them only once the
     * binding exists.
     */
    override val emptyView get() = mBinding.emptyView
    override val retryView get() = mBinding.retryView
    override val contentView get() = mBinding.contentView
    override val loadingView get() = mBinding.loadingView
    override val progressBar get() = mBinding.progressBar
    
    /**
     * 音乐就绪回调
     *
     * 根据是否有铃声信息决定加载方式
     *
     * @param ringInfo 铃声信息，可能为null
     */
    override fun onMusicReady(ringInfo: RingInfoBean?) {
        // A null ringInfo selects subscribe type 1, passes the unmodified musicUrl as encryptedUrl
        // and loads the web view without a bean.
        if(ringInfo==null){
            subscribeType = 1
            encryptedUrl = musicUrl
            loadWebView(null)
            return
        }
        try {
            trackVipCenterVisit()
            // musicUrl!! throws when the address is null; the catch below then skips setPayOrder
            // and loadWebView.
            ringInfo.subscribeUrl = musicUrl!!
            setPayOrder(ringInfo)

            loadWebView(ringInfo)
        } catch (e: Exception) {
            // Failures are only printed, and no error view is shown from here.
            e.printStackTrace()
        }
    }
}
