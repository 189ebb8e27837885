/*
 * Works as a presenter: it fetches the category list for a scene and passes it to the view's
 * showCategoryList.
 */
package com.fendavo.app.tracklist.presenter

import com.elvivan.lib_common_new.bean.SenceCategroyBean
import com.elvivan.module.common.utils.subscribeOnMain
import contract.TrackListContract
import me.charity.core.base.mvp.BasePresenter
import rxhttp.wrapper.param.RxHttp
import javax.inject.Inject

class TrackListModel @Inject constructor() :
    BasePresenter<TrackListContract.View>(), TrackListContract.Presenter {

    override fun loadCategories(sceneId: String) {
            RxHttp.get("/open/common/scene/category/list")
                .add("sceneId", sceneId)
                .toObservableResponseList(SenceCategroyBean::class.java).subscribeOnMain(
            {
                // Only a success callback is given, so errors get whatever default handling
                // subscribeOnMain applies.
                view.showCategoryList(it)
            }
        )
    }
}
