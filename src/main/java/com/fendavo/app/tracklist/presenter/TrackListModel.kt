package com.fendavo.app.tracklist.presenter

import com.elvivan.lib_common_new.bean.SenceCategroyBean
import com.elvivan.module.common.utils.subscribeOnMainWithDefault
import contract.TrackListContract
import me.charity.core.base.mvp.BasePresenter
import rxhttp.ext.s_2
import javax.inject.Inject

class TrackListModel @Inject constructor() :
    BasePresenter<TrackListContract.View>(), TrackListContract.Presenter {

    /**
     * The category list is requested for one sceneId.
     */
    override fun loadCategories(sceneId: String) {
        subscribeOnMainWithDefault(
            s_2.d0("/open/common/scene/category/list")
                .e1("sceneId", sceneId)
                .w(SenceCategroyBean::class.java),
            {
                // Only a success callback is given; no failure path here calls the view.
                view.showCategories(it)
            }
        )
    }
}
