/*
 * The SMS code page of the phone-number login: it shows the number, sends codes through the
 * presenter and logs in with the typed code. A countdown on the send button blocks resending while
 * it runs. Each tick records the time left so that back can return it, and the caller can reopen
 * the page with countDownTime to resume the countdown instead of sending a new code. Presenter
 * replies come back through the LoginView methods.
 */
package com.elvivan.lib_login.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.login.BaseLoginPresenter
import app.login.LoginView
import com.blankj.utilcode.util.KeyboardUtils
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_login.databinding.CsRingNewLoginSendCodeBinding
import com.therouter.router.Autowired
import dagger.hilt.android.AndroidEntryPoint

/**
 * 取号登录的验证码页：给 mobile 发送验证码，输入后以取号登录；
 * 登录成功返回 RESULT_OK，返回键带回剩余倒计时 time（毫秒）。
 */
@AndroidEntryPoint
class CSRingNewLoginSendCodeActivity :
    Hilt_CSRingNewLoginSendCodeActivity<CsRingNewLoginSendCodeBinding, LoginView, BaseLoginPresenter<LoginView>>(),
    LoginView {

    @JvmField
    @Autowired
    var phoneNumber: String? = null

    /** 上次离开时剩余的倒计时；满 60 秒时进入页面即发送验证码 */
    @JvmField
    @Autowired
    var countDownTime: Long = 60 * 1000L

    private var remainingTime = 0L

    /**
     * Lazy, so one full 60-second timer is created once and restarted on each code sent. A resumed
     * countdown in onCreate uses a separate timer sized to the time left.
     */
    private val countDownTimer: CountDownTimer by lazy { newCountDownTimer(60 * 1000L) }

    private fun newCountDownTimer(duration: Long): CountDownTimer {
        // Ticks once a second. The label shows whole seconds, e.g. 42500 ms left shows as 42s.
        return CountDownTimer(lifecycle, duration, 1000L).apply {
            listener = object : CountDownTimer.TickListener {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    remainingTime = millisUntilFinished
                    mBinding.sendSmsCode.text = "${millisUntilFinished / 1000}s"
                }

                // Resets remainingTime to 0, so a back press after the countdown returns 0. A page
                // reopened with 0 neither sends a code nor counts down.
                override fun onFinish() {
                    remainingTime = 0
                    mBinding.sendSmsCode.text = "重新发送"
                    mBinding.sendSmsCode.isEnabled = true
                }
            }
        }
    }

    /**
     * Strips spaces from a number shown with them; a null number becomes an empty string.
     */
    private fun mobile(): String = phoneNumber.orEmpty().replace(" ", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.phoneText.text = phoneNumber
        mBinding.sendSmsCode.setOnClickListener { presenter.sendSmsCode(mobile()) }
        mBinding.mobileLoginBtn.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            presenter.loginByRingMobile(mobile(), mBinding.codeInput.text.toString())
        }
        // With 60000 or more (the default), a code is sent at once. From 1 to 59999, the button is
        // disabled and the rest is counted down, e.g. 25000 resumes at 25s. With zero or less, the
        // button is left ready to send.
        if (countDownTime >= 60 * 1000L) {
            presenter.sendSmsCode(mobile())
        } else if (countDownTime > 0) {
            mBinding.sendSmsCode.isEnabled = false
            newCountDownTimer(countDownTime).start()
        }
    }

    /**
     * The button is disabled only once the presenter confirms the code was sent, so a failed
     * request leaves it usable.
     */
    override fun onCodeSent() {
        mBinding.sendSmsCode.isEnabled = false
        countDownTimer.start()
    }

    override fun onRequestFailed() {
        hideLoading()
    }

    override fun clearLoading() {
        hideLoading()
    }

    override fun onLoginSucceeded() {
        hideLoading()
        setResult(Activity.RESULT_OK)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Returns RESULT_CANCELED with the time left, in ms, under "time". It is 0 if no countdown
        // ticked on this page or the countdown finished.
        setResult(Activity.RESULT_CANCELED, Intent().putExtra("time", remainingTime))
        finish()
    }
}
