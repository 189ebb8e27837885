/*
 * Wraps BaseSplashAiticiPresenter for an Activity both ways: each public method calls one
 * presenter method, and the presenter reports ad events through the view overrides to the
 * SplashAiticiApiListener. Names map to differently named presenter methods, for example showAd
 * runs loadSplashMaterials, hideAd runs loadSceneConfig and loadPolicy runs loadUserInfo. The
 * presenter is attached on first use and detached in onDestroy.
 */
package com.elvivan.module.basepage.util

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.elvivan.module.basepage.presenter.BaseSplashAiticiPresenter
import contract.SplashAiticiContract
import me.charity.core.base.mvp.BaseView

class CSBaseSplashAiticiApiManager(activity: Activity): BaseView(activity), SplashAiticiContract.PresenterView {
    /**
     * Null until setListener is called; ad events before then are dropped.
     */
    private var listener:SplashAiticiApiListener?=null
    interface SplashAiticiApiListener{
        fun onAdShown()
        fun onAdClosed()
        fun onAdFailed()
        fun onAdClicked()
        fun onAdSkipped()
    }

    fun setListener(listener: SplashAiticiApiListener) {
        this.listener = listener
    }

    /**
     * Created by the first public call; onDestroy creates it if nothing called it before.
     */
    private val presenter by lazy { BaseSplashAiticiPresenter().apply { attachView(this@CSBaseSplashAiticiApiManager) } }
    override fun onAdShown() {
        listener?.onAdShown()
    }

    override fun onAdClosed() {
        listener?.onAdClosed()
    }

    override fun onAdFailed() {
        listener?.onAdFailed()
    }

    override fun onAdClicked() {
        listener?.onAdClicked()
    }
    /**
     * Starts the presenter through start().
     */
    fun requestAdConfig(){
        presenter.start()
    }
    fun requestSplash(){
        presenter.loadVideoFormat()
    }
    fun showAd() {
        presenter.loadSplashMaterials()
    }
    fun hideAd(){
        presenter.loadSceneConfig()
    }

    fun assessRisk(){
        presenter.assessRisk()
    }

    fun onAdDismiss(){
        presenter.loadGoodsList()
    }

    fun onAdClick(){
        presenter.loadVipRoute()
    }

    fun loadPolicy(){
        presenter.loadUserInfo()
    }

    /**
     * The message, possibly null, is passed unchanged to reportEcpm.
     */
    fun showMessage(message: String?) {
        presenter.reportEcpm(message)
    }
    override fun onAdSkipped() {
        listener?.onAdSkipped()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        presenter.detachView()
    }

    /**
     * Calls reportUserActive; the presenter stays attached until onDestroy.
     */
    fun stopPresenter() {
        presenter.reportUserActive()
    }

    fun resume() {
        presenter.checkAppStoreStatus()
    }
}
