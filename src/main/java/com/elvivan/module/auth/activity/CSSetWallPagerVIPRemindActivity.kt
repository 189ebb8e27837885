/*
 * Shows a looping preview video of the wallpaper item passed in through reloadingBean beside the
 * current time and date, with a prompt to open membership before the wallpaper can be set.
 * onCreate stops before any view setup when the bean is missing, so initView's non-null assertions
 * run only after that check. The finish control closes without setting a result, while the other
 * button launches a second screen and finishes with the result code it returns. The video view is
 * paused, resumed and released along with the activity lifecycle.
 */
package com.elvivan.module.auth.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.TimeUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.widget.video.TXVodPlayerWrapper
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.CsActivitySetWallPagerVipRemindBinding
import dagger.hilt.android.AndroidEntryPoint
import app.route.launchActivityForResult
import me.charity.core.aop.SingleClick
import me.charity.core.base.activity.BaseBindingActivity
import com.therouter.router.Autowired
import toast.ToastUtil

@AndroidEntryPoint
class CSSetWallPagerVIPRemindActivity : Hilt_CSSetWallPagerVIPRemindActivity<CsActivitySetWallPagerVipRemindBinding>(){

    @JvmField
    @Autowired
    var reloadingName: String? = null

    @JvmField
    @Autowired
    var reloadingBean: ReloadingBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Blocks screenshots and recording unless either recording switch is on.
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn) {
            //禁止截屏
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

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

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mBinding.run {
            addClickListeners(pageFinish, startVipCenter)

            //配置默认文案
            tipsText.text =
                if (SwitchConfigManager.wallPaperPromptOpenMembersContent.isEmpty()) {
                    "设置壁纸需要先开通会员呦\n3000+精美定制模板等你使用"
                } else {
                    SwitchConfigManager.wallPaperPromptOpenMembersContent
                }

            /**
             * 需要配置视频播放相关逻辑
             */
            videoView.run {
                setTXVodPlayer(TXVodPlayerWrapper(context = this@CSSetWallPagerVIPRemindActivity))
                setRenderMode(true)
                setLoop(true)
                setThumb(reloadingBean!!.materialCoverImage)
                playNewSource(reloadingBean!!.userReloadingVideoUrl)
            }

            // Reading the clock once keeps the time and date labels consistent, for example 09:30
            // and 12月25日, followed by two spaces and the Chinese weekday.
            val currTime = TimeUtils.getNowMills()

            timeText.text = TimeUtils.millis2String(currTime, "HH:mm")
            dateText.text = TimeUtils.millis2String(currTime,"MM月dd日") + "  " + TimeUtils.getChineseWeek(currTime)

        }
    }

    override fun useTitleBarLayout(): Boolean {
        return !super.useTitleBarLayout()
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            // Unlike the launch-result path, closing here leaves the result unset.
            R.id.page_finish -> finish()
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

    fun finishWithResult(resultCode: Int){
        setResult(resultCode)
        finish()
    }
    //region 启动VIP中心
    private fun launchVipCenter() {
        // The launched screen's result code is passed straight through as this activity's result.
        launchActivityForResult(startActivityLauncher, {
            finishWithResult(it.resultCode)
        })
    }

    //endregion

}
