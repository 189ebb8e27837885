/*
 * Runs the requests behind the "mine" screen for a MineContract.View and hands each result back to
 * the view, mostly as a string. Requests go three ways: through callbacks on the VIP login facade
 * from AnalyticsHelper, through ServiceCenterApi's version check, or as RxHttp GETs. The facade
 * observers and the RxHttp chains are bound to mView.lifecycleOwner. Every method reads mView, so
 * a view must be attached before any call.
 */
package com.elvivan.module.basepage.presenter

import analytics.AnalyticsHelper
import com.rxjava.rxlife.life
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonObject
import com.elvivan.export_module_servicecenter.bean.AppVersionBean
import contract.MineContract
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.net.getErrorMessage
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import servicecenter.api.ServiceCenterApi
import javax.inject.Inject

class MinePresenter @Inject constructor() : BasePresenter<MineContract.View>(),
    MineContract.Presenter {
    override fun submitRequest() {
        // With no facade the method returns before the loading dialog is shown, so there is no
        // dialog left to hide.
        val facade = AnalyticsHelper.getVipLoginFacade() ?: return
        mView.showLoading("请稍后")
        facade.observeUserId(mView.lifecycleOwner, object : callback.PayCallback<String> {
            override fun onError(e: Throwable) {
                mView.hideLoading()
                mView.showError(e.getErrorMessage())
            }

            override fun onSuccess(t: String) {
                mView.hideLoading()
                // The user id string is discarded; the view only learns that the step succeeded.
                mView.onSubscribed()
            }
        })
    }

    override fun checkVersion() {
        // The loading dialog is opened in onStart and closed in onFinish, and the success result
        // is passed on as its JSON text.
        ServiceCenterApi.checkAppVersion(mView.activity2, object : callback.PayCallback<AppVersionBean> {
            override fun onSuccess(result: AppVersionBean) {
                mView.showVersionInfo(GsonUtils.toJson(result))
            }

            override fun onFinish() {
                mView.hideLoading()
            }

            override fun onError(e: Throwable) {
                // Every error shows the same fixed message; the throwable's own text is not used.
                mView.showError("已经最新版本")
            }

            override fun onStart() {
                mView.showLoading("请稍后")
            }
        })
    }

    override fun loadUserInfo() {
        AnalyticsHelper.getVipLoginFacade()?.observeToken(mView.lifecycleOwner,object : callback.PayCallback<String>{
            // Failures are ignored, so showUserInfo is called only on success, with the token
            // string.
            override fun onError(e: Throwable) {}

            override fun onSuccess(t: String) {
                mView.showUserInfo(t)
            }
        })
    }

    override fun loadSubscribeStatus() {
        RxHttp.get("/open/common/order/user/subscribe/status/2.0")
            .toObservableResponse<JsonObject>()
            .life(mView.lifecycleOwner)
            .subscribe({
                // The whole JSON response is passed as text; the empty error handler means the
                // view hears nothing on failure.
                mView.showSubscribeStatus(it.toString())
            }, {})
    }

    override fun loadSubscribeInfo() {
        RxHttp.get("/open/common/order/show/subscribe")
            .toObservableResponse<JsonObject>()
            .life(mView.lifecycleOwner)
            .subscribe({
                mView.showNormalSubscribe(it.toString())
            }, {
                // On failure the view receives null, so showNormalSubscribe must accept null.
                mView.showNormalSubscribe(null)
            })
    }
}
