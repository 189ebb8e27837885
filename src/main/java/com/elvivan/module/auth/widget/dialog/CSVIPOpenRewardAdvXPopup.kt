/*
 * A centered popup with a background image, two image buttons and a close button, all loaded from
 * URLs given through updateImages. The left and right buttons notify the listener first and then
 * dismiss the popup, while close only dismisses it without any callback. updateImages stores the
 * URLs and reloads them, and onCreate reloads once the binding exists, so the URLs may be set
 * before or after the popup is shown.
 */
package com.elvivan.module.auth.widget.dialog

import android.content.Context
import android.view.View
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.CsAuthXpopupOpenAdvWindowBinding
import com.lxj.xpopup.core.CenterPopupView
import me.charity.core.ext.loadImage

// 自定义弹窗类，继承自CenterPopupView
class CSVIPOpenRewardAdvXPopup(context: Context) : CenterPopupView(context) {

    // 背景图片URL
    private var bgImageUrl: String? = null

    // 左按钮图片URL
    private var leftButtonImageUrl: String? = null

    // 右按钮图片URL
    private var rightButtonImageUrl: String? = null

    // 事件回调
    private var listener: RewardAdvListener? = null

    // ViewBinding对象
    private var binding: CsAuthXpopupOpenAdvWindowBinding? = null

    fun setListener(listener: RewardAdvListener?) {
        this.listener = listener
    }

    // 设置布局ID
    override fun getImplLayoutId(): Int = R.layout.cs_auth_xpopup_open_adv_window

    // 初始化创建逻辑及监听器绑定
    override fun onCreate() {
        super.onCreate()

        // 通过bind获取ViewBinding实例
        binding = CsAuthXpopupOpenAdvWindowBinding.bind(popupImplView)

        // The binding was just assigned, so this block always runs here.
        binding?.let {
            // 绑定点击事件回调
            it.leftButton.setOnClickListener { view -> onLeftButtonClick(view) }
            it.rightButton.setOnClickListener { view -> onRightButtonClick(view) }

            // 绑定关闭点击事件
            it.close.setOnClickListener { view -> onCloseClick(view) }

        }

        // 初始化时加载图片
        loadImages()
    }

    // 处理左按钮点击事件
    private fun onLeftButtonClick(view: View) {
        // The listener is told before dismiss, so it runs while the popup is still attached; with
        // no listener the popup still closes.
        listener?.onLeftClick()
        dismiss()
    }

    // 处理右按钮点击事件
    private fun onRightButtonClick(view: View) {
        listener?.onRightClick()
        dismiss()
    }

    // 处理关闭按钮点击
    private fun onCloseClick(view: View) {
        dismiss()
    }

    // 外部更新图片URL接口
    fun updateImages(bgImage: String?, leftButtonImage: String?, rightButtonImage: String?) {
        this.bgImageUrl = bgImage
        this.leftButtonImageUrl = leftButtonImage
        this.rightButtonImageUrl = rightButtonImage
        // Before onCreate the binding is null and this load does nothing; onCreate loads the
        // stored URLs again later.
        loadImages()
    }

    // 使用图片加载方法
    private fun loadImages() {
        binding?.apply {
            // A null URL is passed through as is to loadImage for each view.
            bgImage.loadImage(bgImageUrl)
            leftButton.loadImage(leftButtonImageUrl)
            rightButton.loadImage(rightButtonImageUrl)
        }
    }

    override fun getMaxHeight(): Int = 0

    override fun getMaxWidth(): Int = 0

    // 事件回调接口
    interface RewardAdvListener {
        /**
         * Neither method has a default, so implementers must handle both buttons.
         */
        fun onLeftClick()
        fun onRightClick()
    }
}
