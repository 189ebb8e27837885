/*
 * Bottom sheet that shows one equity image and two buttons, both of which dismiss it. The image
 * URL may be set before or after the popup is created: it is cached in equityPicUrl for onCreate,
 * and it is loaded straight away if the binding already exists.
 */
package com.fendavo.app.popup

import android.content.Context
import android.view.View
import com.flyjingfish.android_aop_core.annotations.SingleClick
import com.lxj.xpopup.core.BottomPopupView
import com.fendavo.app.R
import com.fendavo.app.databinding.PopupJointMemberEquityBinding
import me.charity.core.ext.loadImage

class JointMemberEquityPopup(context: Context) : BottomPopupView(context), View.OnClickListener {

    private var equityPicUrl: String? = null
    private var binding: PopupJointMemberEquityBinding? = null

    override fun getImplLayoutId(): Int = R.layout.popup_joint_member_equity

    override fun onCreate() {
        super.onCreate()
        val root = PopupJointMemberEquityBinding.bind(popupImplView)
        binding = root
        root.closeButton.setOnClickListener(this)
        root.okButton.setOnClickListener(this)
        root.equityPic.loadImage(equityPicUrl)
    }

    @SingleClick
    override fun onClick(v: View?) {
        dismiss()
    }

    fun setEquityPicUrl(url: String?) {
        // Null or empty URLs are ignored, so any image already shown stays.
        if (url.isNullOrEmpty()) return
        equityPicUrl = url
        binding?.equityPic?.loadImage(url)
    }
}
