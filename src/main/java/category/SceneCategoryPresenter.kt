/*
 * Fetches the category list for a scene and hands it to the view, bound to the view's lifecycle.
 * Any request error is reported as null, so the view must handle both a list and null.
 */
package category

import com.rxjava.rxlife.life
import com.elvivan.lib_common_new.bean.SenceCategroyBean
import contract.SceneCategoryContract
import me.charity.core.base.mvp.BasePresenter
import rxhttp.wrapper.param.RxHttp
import javax.inject.Inject

class SceneCategoryPresenter @Inject constructor() : BasePresenter<SceneCategoryContract.SceneCategoryView>(),
    SceneCategoryContract.Presenter {
    override fun loadSceneCategories(sceneId: String) {
        RxHttp.get("/open/common/scene/category/list")
            .add("sceneId", sceneId)
            .toObservableResponseList(SenceCategroyBean::class.java)
            .life(view.getLifecycleOwner())
            .subscribe({ view.onSceneCategoriesLoaded(it) }, {
                view.onSceneCategoriesLoaded(null)
            })
    }
}
