/*
 * Requests one page of materials for a category and passes the result to the view's showTrackPage.
 */
package com.fendavo.app.tracklist.presenter

import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.common.utils.subscribeOnMain
import contract.TrackItemContract
import me.charity.core.base.mvp.BasePresenter
import rxhttp.wrapper.param.RxHttp
import javax.inject.Inject

class TrackItemPresenter @Inject constructor() :
    BasePresenter<TrackItemContract.View>(), TrackItemContract.Presenter {

    companion object {
        /**
         * Sent as "limit", so each request asks for at most 20 items.
         */
        const val PAGE_LIMIT = 20
    }

    override fun loadMaterialPage(sceneId: String, categoryId: Long, page: Int) {
            RxHttp.get("/open/common/scene/category/material/page")
                .add("categoryId", categoryId)
                .add("page", page)
                .add("limit", PAGE_LIMIT)
                .toObservableResponseBasePagingBean(ReloadingBean::class.java).subscribeOnMain(
            { view.showTrackPage(it) },
            {
                // On error the view receives null, so it must treat null as a failed load.
                view.showTrackPage(null)
            }
        )
    }
}
