/*
 * Fetches the material list for one scene over HTTP and hands the parsed SceneMaterialBean list to
 * the attached view through onBannerDataLoaded. The presenter keeps no state between calls, and
 * the sceneId is sent as a query parameter of the GET request.
 */
package com.fendavo.app.member

import com.elvivan.module.common.bean.SceneMaterialBean
import com.elvivan.module.common.utils.subscribeOnMain
import me.charity.core.base.mvp.BasePresenter
import rxhttp.wrapper.param.RxHttp
import javax.inject.Inject

class SceneMaterialPresenter @Inject constructor()
    : BasePresenter<SceneMaterialContracts.SceneMaterialView>(), SceneMaterialContracts.SceneMaterialPresenter {
    companion object {
        const val TYPE_LIST = 1
        const val TYPE_GRID = 2
    }

    override fun loadSceneMaterials(sceneId: String) {
        RxHttp
            .get("/open/common/scene/material/list")
            .add("sceneId", sceneId)
            .toObservableResponseList(SceneMaterialBean::class.java)
            .subscribeOnMain({ list ->
                view.onBannerDataLoaded(list)
            })
    }
}
