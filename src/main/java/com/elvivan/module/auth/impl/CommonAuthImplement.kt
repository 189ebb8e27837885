/*
 * Sends the common auth request and hands its outcome to ProcessAuthResultUtil, which drives the
 * follow-up dialog. makeCommonAuth saves its arguments in fields before posting, and
 * showAuthDialog reads them back once the response arrives. A second call made before the first
 * response returns therefore overwrites what the first dialog sees. A loading dialog covers the
 * request and is dismissed on both paths, and every callback from the util is forwarded unchanged
 * to the ResultCallback view.
 */
package com.elvivan.module.auth.impl

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LifecycleOwner
import app.model.IntegralInfoBean
import com.rxjava.rxlife.life
import com.elvivan.module.auth.bean.AuthCommonBean
import com.elvivan.module.auth.util.ProcessAuthResultUtil
import app.callback.SimpleResultCallback
import app.callback.CommonAuthCallback
import app.callback.ResultCallback
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.net.getErrorCode
import me.charity.core.net.getErrorData
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse

class CommonAuthImplement(private val view: ResultCallback) : CommonAuthCallback {

    /**
     * These fields are written only by makeCommonAuth and read by showAuthDialog; they stay null
     * or 0 until the first call.
     */
    private var extraInfo: String? = null
    private var functionId: Long = 0
    private var extras: Bundle? = null
    private var materialId: String? = null
    private var templateId: String? = null
    private var categoryId: String? = null

    override fun makeCommonAuth(
        functionId: Long,
        extraInfo: String?,
        authTime: String,
        extras: Bundle?,
        materialTags: String?,
        materialId: String?,
        templateId: String?,
        categoryId: String?
    ) {
        this.extraInfo = extraInfo
        this.functionId = functionId
        this.materialId = materialId
        this.templateId = templateId
        this.categoryId = categoryId
        this.extras = extras
        // getBindingActivity returns null only when the activity is null, and in that case the
        // loading dialog is skipped.
        getBindingActivity()?.showLoadingDialog("")
        // extraInfo, extras and categoryId are not sent here; they are kept only for the dialog.
        RxHttp.postJson("/open/common/auth")
            .add("functionId", functionId)
            .add("authTime", authTime)
            .add("materialTags", materialTags)
            .add("materialId", this.materialId)
            .add("templateId", this.templateId)
            .toObservableResponse<AuthCommonBean>()
            .life(view.getActivity() as LifecycleOwner)
            .subscribe({
                getBindingActivity()?.dismissLoading()
                // On success the response body is not passed on; only code 0 reaches submitAuth.
                showAuthDialog(0)
            }, {
                getBindingActivity()?.dismissLoading()
                val data = it.getErrorData()
                // Errors pass the server code, plus the error data only when it is an
                // AuthCommonBean, and null otherwise.
                showAuthDialog(it.getErrorCode(), data as? AuthCommonBean)
            })
    }

    /**
     * 跳转弹框页面
     */
    private fun showAuthDialog(errorCode: Int, authCommonBean: AuthCommonBean? = null) {
        // The builder is filled from the fields saved by makeCommonAuth, then submitAuth receives
        // the code and the optional bean.
        ProcessAuthResultUtil(view.getActivity())
            .withFromPage(extraInfo)
            .withExtras(extras)
            .withFunctionId(functionId)
            .withToPage(materialId)
            .withChannel(templateId)
            .withTag(categoryId)
            .withCallback(object : SimpleResultCallback {
                override fun onShow() {
                    view.onShow()
                }

                override fun onError(throwable: Throwable) {
                    view.onError(throwable)
                }

                override fun onSuccess(integralInfo: IntegralInfoBean) {
                    view.onSuccess(integralInfo)
                }

                override fun onDismiss() {
                    view.onDismiss()
                }

                override fun onFail(throwable: Throwable) {
                    view.onFail(throwable)
                }

                override fun shouldIntercept(): Boolean {
                    return view.shouldIntercept()
                }

                override fun handleActivityResult(activityResult: ActivityResult) {
                    view.handleActivityResult(activityResult)
                }

                override fun onResume() {
                    view.onResume()
                }

                override fun onPause() {
                    view.onPause()
                }
            })
            .submitAuth(errorCode, authCommonBean)
    }

    private fun getBindingActivity(): BaseBindingActivity<*>? {
        // A null activity yields null, while an activity of another type makes the cast throw.
        return view.getActivity() as BaseBindingActivity<*>?
    }
}
