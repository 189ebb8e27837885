/*
 * Requests the material list for a scene, adding the function id only when nonzero, ties the
 * request to the handler's activity lifecycle, and reports the first material or null back to the
 * handler.
 */
package com.elvivan.module.auth.impl

import com.rxjava.rxlife.life
import com.elvivan.lib_common_new.bean.ReloadingBean
import material.AuthFlowHandler
import material.RequestSender
import rxhttp.wrapper.param.RxHttp
import androidx.lifecycle.LifecycleOwner

class AuthMaterialLoader(private val view: AuthFlowHandler) : RequestSender {
    override fun loadMaterials(sceneId: Int, functionId: Long) {
        RxHttp.get("/open/common/scene/material/list")
            .add("sceneId", sceneId)
            .apply { if (functionId != 0L) add("functionId", functionId) }
            .toObservableResponseList(ReloadingBean::class.java)
            .life(view.getActivity() as LifecycleOwner)
            .subscribe({
                view.onMaterialLoaded(if (it.isNotEmpty()) it[0] else null)
            }, {
                // A failed request looks the same to the handler as an empty list.
                view.onMaterialLoaded(null)
            })
    }
}
