/*
 * Shows a centered popup with a start button and an exit button. Start dismisses the popup and
 * then calls the confirm listener. Exit leaves the popup up, finishes every activity and schedules
 * the process exit, without calling the listener.
 */
package com.elvivan.module.basepage.widget.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.elvivan.module.basepage.R
import com.elvivan.module.basepage.databinding.CsBasepageXpopupUserRetainBinding
import com.lxj.xpopup.core.CenterPopupView
import me.charity.core.aop.SingleClick

class CSUserRetainXPopup(context: Context) : CenterPopupView(context), View.OnClickListener {
    private var confirmListener: (() -> Unit)? = null

    private fun notifyStartApp() {
        confirmListener?.invoke()
    }

    /**
     * Called only from the delayed runnable in onExitClick, after the activities have already been
     * finished.
     */
    private fun exitApp() {
        AppUtils.exitApp()
    }

    /**
     * Sets the listener that the start button calls after dismissing; calling with no argument or
     * null clears it.
     */
    fun setOnAgreementClickListener(block: (() -> Unit)? = null) {
        confirmListener = block
    }

    override fun onCreate() {
        super.onCreate()

        val binding = CsBasepageXpopupUserRetainBinding.bind(popupImplView)
        binding.startApp.setOnClickListener(this)
        binding.exitApp.setOnClickListener(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.cs_basepage_xpopup_user_retain
    }

    @SingleClick
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.start_app -> {
                dismissWith { notifyStartApp() }
            }

            R.id.exit_app -> {
                // This path neither dismisses the popup nor calls confirmListener.
                onExitClick()
            }
        }
    }

    @SingleClick
    private fun onExitClick() {
        // Runs ActivityUtils.finishAllActivities() at once, then AppUtils.exitApp() on the main thread 300 ms later, whatever thread
        // taps arrive on.
        ActivityUtils.finishAllActivities()
        Handler(Looper.getMainLooper()).postDelayed({ exitApp() }, 300)
    }

    /**
     * Returning 0 sets no positive size cap here, leaving the popup's size to its layout.
     */
    override fun getMaxHeight(): Int {
        return 0
    }

    override fun getMaxWidth(): Int {
        return 0
    }
}
