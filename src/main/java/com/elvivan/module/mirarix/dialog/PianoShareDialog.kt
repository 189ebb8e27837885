/*
 * Centered popup offering three share choices. The generic choice shows a tip toast and closes.
 * The other two each target one messaging app by its package name. openShareApp is their shared
 * path: it launches the app and dismisses if the app is installed. Otherwise it keeps the popup
 * open and shows that app's failure message.
 */
package com.elvivan.module.mirarix.dialog

import android.content.Context
import androidx.annotation.StringRes
import com.blankj.utilcode.util.AppUtils
import com.elvivan.module.mirarix.R
import com.elvivan.module.mirarix.databinding.MirarixDialogShareBinding
import com.lxj.xpopup.core.CenterPopupView
import toast.ToastUtil

class PianoShareDialog(context: Context) : CenterPopupView(context) {
    companion object ShareDialogCompanion {
        /** 微信包名，共享弹窗内直接拉起微信时使用。 */
        const val PACKAGE_WECHAT = "com.tencent.mm"

        /** QQ 包名，共享弹窗内直接拉起 QQ 时使用。 */
        const val PACKAGE_QQ = "com.tencent.mobileqq"
    }

    override fun onCreate() {
        super.onCreate()
        val dialogBinding = MirarixDialogShareBinding.bind(getPopupImplView())
        dialogBinding.shareOther.setOnClickListener { onShareGoClick() }
        dialogBinding.shareQq.setOnClickListener { onQqClick() }
        dialogBinding.shareWx.setOnClickListener { onWechatClick() }
    }

    private fun onShareGoClick() {
        ToastUtil.show(R.string.mirarix_share_go_tip)
        dismiss()
    }

    private fun onQqClick() {
        openShareApp(PACKAGE_QQ, R.string.mirarix_share_qq_fail)
    }

    private fun onWechatClick() {
        openShareApp(PACKAGE_WECHAT, R.string.mirarix_share_wx_fail)
    }

    private fun openShareApp(packageName: String, @StringRes msgRes: Int) {
        if (AppUtils.isAppInstalled(packageName)) {
            // Only the app's launch entry is opened; no share content is passed along.
            AppUtils.launchApp(packageName)
            dismiss()
        } else {
            ToastUtil.show(msgRes)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.mirarix_dialog_share
}
