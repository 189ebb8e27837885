package category

import bf.V
import com.elvivan.lib_common_new.bean.SenceCategroyBean
import contract.SceneCategoryContract
import me.charity.core.base.mvp.BasePresenter
import rxhttp.ext.s_2
import javax.inject.Inject

class SceneCategoryPresenter @Inject constructor() : BasePresenter<SceneCategoryContract.View>(),
    SceneCategoryContract.Presenter {
    override fun loadSceneCategories(sceneId: String) {
        s_2.d0("/open/common/scene/category/list")
            .e1("sceneId", sceneId)
            .w(SenceCategroyBean::class.java)
            .V(view.getLifecycleOwner())
            .e({ view.onSceneCategoriesLoaded(it) }, {
                // A failed request reaches the view as null, so onSceneCategoriesLoaded must treat
                // null as failure.
                view.onSceneCategoriesLoaded(null)
            })
    }
}
