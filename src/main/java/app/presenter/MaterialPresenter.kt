package app.presenter

import app.carousel.ContentBean
import app.carousel.CoverImageBean
import app.vip.mvp.ReloadContract
import bf.V
import com.elvivan.lib_common_new.bean.ReloadingBean
import me.charity.core.base.mvp.BasePresenter
import rxhttp.ext.s_2
import javax.inject.Inject

class MaterialPresenter @Inject constructor()
    : BasePresenter<ReloadContract.ReloadView>(), ReloadContract.ReloadPresenter {

    override fun reload() {
        // Each method here queries the same material list with its own sceneId and bean type.
        s_2.d0("/open/common/scene/material/list")
            .e1("sceneId", "1007")
            .w(ReloadingBean::class.java)
            .V(view.lifecycleOwner)
            .d {
                // Only the first item reaches the view. An empty list would fail on it[0].
                view.showReloading(it[0])
            }
    }

    override fun retry() {
        s_2.d0("/open/common/scene/material/list")
            .e1("sceneId", "1056")
            .w(CoverImageBean::class.java)
            .V(view.lifecycleOwner)
            .d {
                view.showCategories(it)
            }
    }

    override fun cancel() {
        s_2.d0("/open/common/scene/material/list")
            .e1("sceneId", "1057")
            .w(ContentBean::class.java)
            .V(view.lifecycleOwner)
            .d {
                view.showGoodsItems(it)
            }
    }
}
