/*
 * Shows a looping preview video of the item passed in through reloadingBean with a prompt to open
 * membership, and hands the result of the screen it launches back to its caller. onCreate checks
 * the routed bean and stops before any view setup when it is missing, so initView and its non-null
 * assertions run only after that check. The finish control ends with result 0, while the other
 * button launches a second screen and finishes with whatever result code that screen returns. The
 * video view is paused in onPause, resumed in onResume and released in onDestroy.
 */
package com.elvivan.module.auth.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.widget.video.TXVodPlayerWrapper
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.CsActivitySetCallShowVipRemindBinding
import dagger.hilt.android.AndroidEntryPoint
import app.route.launchActivityForResult
import me.charity.core.aop.SingleClick
import me.charity.core.base.activity.BaseBindingActivity
import com.therouter.router.Autowired
import toast.ToastUtil

@AndroidEntryPoint
class CSSetCallShowVIPRemindActivity : Hilt_CSSetCallShowVIPRemindActivity<CsActivitySetCallShowVipRemindBinding>() {

    @JvmField
    @Autowired
    var reloadingName: String? = null

    @JvmField
    @Autowired
    var reloadingBean: ReloadingBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Screenshots and recording are blocked unless at least one of the two switches is on; for
        // example, with isScreenRecordingOn true the flag is never added.
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn) {
            //禁止截屏
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        // Without a bean the page shows a data-error toast and closes before binding any views.
        if (reloadingBean == null) {
            ToastUtil.show("数据异常")
            finish()
            return
        }

        ImmersionBar.setTitleBar(this, mBinding.pageFinish)
        ImmersionBar.with(this, false)
            .statusBarDarkFont(false)
            .init()

        initView()
    }

    private fun initView() {
        mBinding.run {
            addClickListeners(pageFinish, startVipCenter)

            //配置默认文案
            tipsText.text =
                if (SwitchConfigManager.callShowPromptOpenMembersContent.isEmpty()) {
                    "设置来电显示需要先开通会员呦\n3000+精美定制模板等你使用"
                } else {
                    SwitchConfigManager.callShowPromptOpenMembersContent
                }

            /**
             * 需要配置视频播放相关逻辑
             */
            videoView.run {
                setTXVodPlayer(TXVodPlayerWrapper(context = this@CSSetCallShowVIPRemindActivity))
                setRenderMode(true)
                setLoop(true)
                setThumb(reloadingBean!!.materialCoverImage)
                playNewSource(reloadingBean!!.userReloadingVideoUrl)
            }
        }
    }

    override fun useTitleBarLayout(): Boolean {
        return !super.useTitleBarLayout()
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.page_finish -> finishWithResult(0)
            R.id.start_vip_center -> launchVipCenter()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.videoView.releaseAll()
    }

    override fun onPause() {
        super.onPause()
        mBinding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoView.resume()
    }

    fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }
    //region 启动VIP中心
    fun launchVipCenter() {
        launchActivityForResult(startActivityLauncher, {
            finishWithResult(it.resultCode)
        })
    }
    //endregion
}
