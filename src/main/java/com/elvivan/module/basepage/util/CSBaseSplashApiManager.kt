/*
 * Wraps BaseSplashPresenter for an Activity: public calls go to the presenter's fetch and report
 * methods, and the presenter's splash callbacks reach the SplashApiListener. For example requestAd
 * runs fetchVideoFormat, showAdView runs fetchSceneMaterial1028, hideAdView runs
 * fetchSceneMaterialFromConfig and dismissSplash runs fetchVipJumpRoute. The presenter is attached
 * on first use and detached in onDestroy.
 */
package com.elvivan.module.basepage.util

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.elvivan.module.basepage.presenter.BaseSplashPresenter
import contract.SplashContract
import me.charity.core.base.mvp.BaseView

class CSBaseSplashApiManager(activity: Activity) : BaseView(activity), SplashContract.View {
    /**
     * Null until setListener is called; splash events before then are dropped.
     */
    private var listener :SplashApiListener?=null
    interface SplashApiListener{
        fun onSplashShown()
        fun onSplashClosed()
        fun onSplashFailed()
        fun onSplashClicked()
    }

    fun setListener(listener: SplashApiListener) {
        this.listener = listener
    }

    /**
     * Created by the first public call; onDestroy creates it if nothing called it before.
     */
    private val presenter by lazy { BaseSplashPresenter().apply { attachView(this@CSBaseSplashApiManager) } }

    override fun onSplashShown() {
        listener?.onSplashShown()
    }

    override fun onSplashClosed() {
        listener?.onSplashClosed()
    }

    override fun onSplashFailed() {
        listener?.onSplashFailed()
    }

    override fun onSplashClicked() {
        listener?.onSplashClicked()
    }

    fun requestSplashConfig() {
        presenter.start()
    }
    fun requestAd(){
        presenter.fetchVideoFormat()
    }
    fun showAdView() {
        presenter.fetchSceneMaterial1028()
    }

    fun hideAdView() {
        presenter.fetchSceneMaterialFromConfig()
    }

    fun assessRisk(){
        presenter.assessRisk()
    }

    fun dismissSplash(){
        presenter.fetchVipJumpRoute()
    }
    /**
     * The message, possibly null, is passed unchanged to reportEcpm.
     */
    fun showMessage(message: String?) {
        presenter.reportEcpm(message)
    }
    /**
     * Calls reportUserActive.
     */
    fun loadPolicy(){
        presenter.reportUserActive()
    }
    fun resume() {
        presenter.checkAppStoreStatus()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        presenter.detachView()
    }
}
