/*
 * Collects a phone number, groups its digits as 3-4-4 while typing, and once the digits pass a
 * simple mobile-number check, sends them to the presenter to load ringtones. The presenter answers
 * through showRingList. If the first ring allows login without verification, login happens
 * directly; otherwise the send-code page opens. Success by either path ends in onLoginSucceeded,
 * which returns the chosen ring to the caller. The countdown left on the send-code page is kept
 * between visits.
 */
package com.elvivan.lib_login.activity

import analytics.AnalyticsHelper
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import app.bean.RingInfoBean
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_login.databinding.CsSinglephoneLoginBinding
import ringtonecontract.RingtoneContract
import me.charity.core.ext.startRouteActivityResult
import ringtone.RingtonePresenter
import toast.ToastUtil

@SuppressLint("SetTextI18n")
class CSRingNewLoginActivity : Hilt_CSRingNewLoginActivity<CsSinglephoneLoginBinding, RingtoneContract.View, RingtonePresenter>(),
    RingtoneContract.View {
    // Formats the phone number as "xxx xxxx xxxx" while typing
    class PhoneTextWatcher(
        private val binding: CsSinglephoneLoginBinding,
        private val activity: CSRingNewLoginActivity,
    ) : TextWatcher {
        /**
         * Set by onTextChanged to the number of characters inserted; 0 means the edit was a
         * deletion, and then formatting is skipped.
         */
        private var changeCount = 1
        /**
         * True when the last single-character insert was a space; it stays set until the next
         * single-character insert.
         */
        private var deletedSpace = false
        override fun afterTextChanged(s: Editable?) {
            if (changeCount == 0) {
                binding.nextStep.isSelected =
                    RegexUtils.isMobileSimple(s.toString().replace(" ", ""))
                return
            }
            if (deletedSpace && (s == null || s.length != 4) && (s == null || s.length != 9)) {
                // A space typed outside the separator positions: drop the last character
                s?.delete(s.length - 1, s.length)
                return
            }
            // Appending a space re-enters this watcher, and the inserted space makes the length 4
            // or 9, so it is kept. For example, typing the third digit of "138" gives "138 ".
            if (s != null && s.length == 3) {
                s.append(" ")
            } else if (s != null && s.length == 8) {
                s.append(" ")
            } else if (s!!.length > 13) {
                s.delete(13, s.length)
                return
            }
            // For example, "138 0013 8000" is stripped to "13800138000"; if it passes the check,
            // it is submitted at once without a tap.
            binding.nextStep.isSelected =
                RegexUtils.isMobileSimple(s.toString().replace(" ", ""))
            if (binding.nextStep.isSelected) {
                activity.submitPhoneNumber()
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            changeCount = count
            if (count == 1) {
                // Typed character is a space
                deletedSpace = s != null && s.isNotEmpty() && s.subSequence(start, start + 1).toString() == " "
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    }

    /**
     * Inverts whatever the base class returns.
     */
    override fun useTitleBarLayout(): Boolean
        = super.useTitleBarLayout().not()

    /**
     * Countdown handed to the send-code page. A non-OK return replaces it with the time left
     * there, so reopening the page continues the count.
     */
    private var countDownMillis = 60000L

    override fun isImmersionEnabled(): Boolean
        = super.isImmersionEnabled().not()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(ImmersionBar.with(this, false)) {
            statusBarDarkFont(true)
            init()
        }
        initView()
    }

    private fun initView() {
        // The selected state of nextStep also serves as the valid-number flag that onClick reads.
        addClickListeners(mBinding.nextStep)
        mBinding.nextStep.isSelected = false
        mBinding.welcomeText.text =
            "欢迎使用${AnalyticsHelper.getSdkBridge()?.getConfig()?.appName2}"
        mBinding.phoneInput.addTextChangedListener(
            PhoneTextWatcher(
                mBinding,
                this
            )
        )
    }

    fun submitPhoneNumber() {
        KeyboardUtils.hideSoftInput(this)
        // Spaces are stripped so only digits reach the presenter; the result arrives in
        // showRingList.
        presenter.loadRingtones(mBinding.phoneInput.text.toString().replace(" ", ""))
    }

    override fun onClick(v: View) {
        if (mBinding.nextStep.isSelected) {
            submitPhoneNumber()
        } else {
            ToastUtil.showToast("请输入正确的手机号")
        }
    }

    fun openSendCodePage() {
        hideLoading()
        // The mobile extra carries the formatted text, spaces included.
        startRouteActivityResult(
            "/login/RingNewLoginSendCodeActivity",
            startActivityLauncher,
            { resultCode, data ->
                if (resultCode == Activity.RESULT_OK) {
                    onLoginSucceeded()
                } else {
                    // Falls back to 60 seconds when the page returns no time extra.
                    countDownMillis = data!!.getLongExtra("time", 60 * 1000)
                }
            },
            bundleOf(
                "mobile" to mBinding.phoneInput.text.toString(),
                "countDownTime" to countDownMillis,
            )
        )
    }

    override fun onLoginSucceeded() {
        hideLoading()
        Intent().apply {
            // selectedRing is null when the presenter returned no rings.
            putExtras(bundleOf("data" to selectedRing))
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    override fun onRequestFailed() {

    }

    private var selectedRing : RingInfoBean? = null

    override fun showRingList(rings: List<RingInfoBean>?) {
        // A null or empty list leaves no ring to log in with, so verification by code is required.
        if (rings.isNullOrEmpty()) {
            selectedRing = null
            openSendCodePage()
        } else {
            // Only the first ring is considered.
            selectedRing = rings[0]
            // 免验证状态为1时直接登录，否则进入验证码页
            if (selectedRing!!.noAuthFlag == 1) {
                presenter.loginByAutoRing(mBinding.phoneInput.text.toString().replace(" ", ""))
            } else {
                openSendCodePage()
            }
        }
    }

    override fun clearLoading() {
        hideLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the soft-input listener tied to this window.
        KeyboardUtils.unregisterSoftInputChangedListener(this.window)
    }
}
