/*
 * Runs the follow-up request after an auth step and routes its outcome to the ActivityCallback.
 * makeAuthAfter posts the request, and both its success and error paths go through
 * handleTaskResult, which picks a branch by result code. The locked-material code leads to
 * requestLockInfo, which either spends integral through notifyResult or fetches a recommendation
 * for the needed amount. Every request is tied to the view's activity lifecycle, so that activity
 * must be a LifecycleOwner.
 */
package com.elvivan.module.auth.impl

import androidx.lifecycle.LifecycleOwner
import com.rxjava.rxlife.life
import com.elvivan.lib_common_new.bean.ChangeFaceTaskBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import app.callback.ActivityCallback
import app.callback.ReloadListener
import app.model.IntegralInfoBean
import me.charity.core.net.getErrorCode
import me.charity.core.net.getErrorData
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import toast.ToastUtil

class AuthAfterImplement(private val view: ActivityCallback) : ReloadListener {

    override fun makeAuthAfter(
        functionId: Long,
        bean: ReloadingBean?,
    ) {
        RxHttp.postJson("/open/face/material/make/after")
            .add("functionId", functionId)
            .apply {
                // With no ReloadingBean, only functionId is sent; the material fields are added
                // only when a bean is given.
                if (bean != null) {
                    add("materialId", bean.materialId)
                        .add("materialTags", bean.tags)
                        .add("templateId", bean.templateId)
                }
            }
            .toObservableResponse<ChangeFaceTaskBean>()
            .life(view.getActivity() as LifecycleOwner)
            .subscribe({
                handleTaskResult(it, 0, functionId, bean)
            }, {
                val data = it.getErrorData()
                // The error data is used only if it is a ChangeFaceTaskBean; otherwise null
                // reaches handleTaskResult, and on the lock code requestLockInfo then shows the
                // failure toast.
                handleTaskResult(data as? ChangeFaceTaskBean, it.getErrorCode(), functionId, bean)
            })
    }

    override fun requestLockInfo(
        functionId: Long,
        bean: ChangeFaceTaskBean?,
        reloadingBean: ReloadingBean?
    ) {
        when {
            bean == null -> {
                ToastUtil.show("获取积分信息失败")
            }
            // With enough integral, the material is exchanged with useType "integral"; if
            // reloadingBean is null, nothing is sent and no callback fires.
            bean.useIntegral && bean.integralEnough -> {
                reloadingBean?.run {
                    notifyResult(functionId, "integral", materialId, getMaterialCategoryType())
                }
            }
            else -> {
                // Reached when integral is not used or there is too little of it; the
                // recommendation request is sized by integralAmount.
                RxHttp.get("/open/common/integral/get/recommend")
                    .add("num", bean.integralAmount)
                    .toObservableResponse<IntegralInfoBean>()
                    .life(view.getActivity() as LifecycleOwner)
                    .subscribe({
                        view.onAuthFailure(functionId, it, reloadingBean)
                    }, {
                        view.onAuthSuccess(functionId, reloadingBean)
                    })
            }
        }
    }

    override fun notifyResult(
        functionId: Long,
        useType: String,
        materialId: Long,
        materialCategory: String?
    ) {
        RxHttp.postJson("/open/common/exchange/material")
            .add("materialId", materialId)
            .add("useType", useType)
            .add("functionId", functionId)
            .add("materialCategory", materialCategory)
            .toObservableResponse<String>()
            .life(view.getActivity() as LifecycleOwner)
            .subscribe({
                // A successful exchange starts loading for this functionId, and any failure sends
                // the view back.
                view.onLoadStart(functionId)
            }, {
                view.onBack()
            })
    }

    private fun handleTaskResult(
        bean: ChangeFaceTaskBean?,
        code: Int,
        functionId: Long,
        reloadingBean: ReloadingBean?
    ) {
        // Code 0 is what makeAuthAfter passes on success; the error path passes the server's error
        // code instead.
        when (code) {
            0 -> {
                view.onReloadSuccess(functionId, reloadingBean)
            }

            // Locked material: look up the unlock options
            1010600008 -> {
                requestLockInfo(functionId, bean, reloadingBean)
            }

            else -> {
                view.onReloadFailure(functionId, reloadingBean)
            }
        }
    }
}
