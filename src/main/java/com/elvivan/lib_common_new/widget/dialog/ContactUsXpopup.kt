/*
 * Shows a centered contact popup bound in onCreate. Its button c copies the text shown in view d
 * at click time to the clipboard, shows a confirmation toast and dismisses the popup. This code
 * wires no other click handler.
 */
package com.elvivan.lib_common_new.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.ClipboardUtils
import com.elvivan.module.common_new.R
import com.elvivan.module.common_new.databinding.CsXpopupContactUsBinding
import com.lxj.xpopup.core.CenterPopupView
import toast.ToastUtil

class ContactUsXpopup(context: Context) : CenterPopupView(context) {

    override fun getMaxWidth(): Int = 0
    override fun getMaxHeight(): Int = 0

    override fun getImplLayoutId() = R.layout.cs_xpopup_contact_us

    @SuppressLint("SetTextI18n")
    public override fun onCreate() {
        super.onCreate()
        val binding = CsXpopupContactUsBinding.bind(popupImplView)
        binding.c.setOnClickListener {
            ToastUtil.show("复制成功！")
            ClipboardUtils.copyText(binding.d.text.toString())
            dismiss()
        }
    }

}
