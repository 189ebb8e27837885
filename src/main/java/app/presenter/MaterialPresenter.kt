/*
 * Fetches three material lists from the same endpoint. Each list is chosen by a fixed sceneId and
 * parsed into a different bean type: reload uses 1007, retry uses 1056 and cancel uses 1057. Every
 * request is bound to the view's lifecycle owner. Each error callback is empty, so when a request
 * fails the view receives no call at all.
 */
package app.presenter

import app.carousel.ContentBean
import app.carousel.CoverImageBean
import app.vip.mvp.ReloadContract
import com.rxjava.rxlife.life
import com.elvivan.lib_common_new.bean.ReloadingBean
import me.charity.core.base.mvp.BasePresenter
import rxhttp.wrapper.param.RxHttp
import javax.inject.Inject

class MaterialPresenter @Inject constructor()
    : BasePresenter<ReloadContract.ReloadView>(), ReloadContract.ReloadPresenter {

    override fun reload() {
        RxHttp.get("/open/common/scene/material/list")
            .add("sceneId", "1007")
            .toObservableResponseList(ReloadingBean::class.java)
            .life(view.lifecycleOwner)
            .subscribe({
                // Only the first item reaches the view. An empty list shows nothing.
                if (it.isNotEmpty()) view.showReloading(it[0])
            }, { })
    }

    override fun retry() {
        RxHttp.get("/open/common/scene/material/list")
            .add("sceneId", "1056")
            .toObservableResponseList(CoverImageBean::class.java)
            .life(view.lifecycleOwner)
            .subscribe({
                // Unlike reload, retry passes the whole list on to the view, even when it is
                // empty.
                view.showCategories(it)
            }, { })
    }

    override fun cancel() {
        RxHttp.get("/open/common/scene/material/list")
            .add("sceneId", "1057")
            .toObservableResponseList(ContentBean::class.java)
            .life(view.lifecycleOwner)
            .subscribe({
                view.showGoodsItems(it)
            }, { })
    }
}
