/*
 * Loads paged materials for a category and saves a chosen cover image as the piano skin, reporting
 * each result to the view. Both chains are tied to the view's lifecycle through life(). A failure
 * reaches the view as null for a page and as false for the cover, so the view gets a callback
 * either way.
 */
package category

import com.rxjava.rxlife.life
import com.elvivan.lib_common_new.bean.ReloadingBean
import contract.MaterialCategoryContract
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import me.charity.core.base.mvp.BasePresenter
import app.skin.PianoSkinManager
import rxhttp.wrapper.param.RxHttp
import javax.inject.Inject

class MaterialCategoryPresenter @Inject constructor() : BasePresenter<MaterialCategoryContract.MaterialCategoryView>(),
    MaterialCategoryContract.Presenter {
    override fun loadCategoryMaterials(categoryId: Long, page: Int) {
        RxHttp.get("/open/common/scene/category/material/page")
            .add("categoryId", categoryId)
            .add("page", page)
            .add("limit", PAGE_SIZE)
            .toObservableResponseBasePagingBean(ReloadingBean::class.java)
            .life(view.getLifecycleOwner())
            .subscribe({ view.onMaterialPageLoaded(it) }, {
                view.onMaterialPageLoaded(null)
            })
    }

    override fun updateCoverImage(coverImageUrl: String) {
        // fromCallable defers the download until subscription, and subscribeOn runs it on an io
        // thread.
        Observable.fromCallable {
            saveCoverImage(coverImageUrl)
        }.subscribeOn(Schedulers.io())
            .life(view.getLifecycleOwner())
            .subscribe({
                view.onCoverImageSaved(it)
            }, {
                view.onCoverImageSaved(false)
            })
    }


    private fun saveCoverImage(coverImageUrl: String): Boolean {
        return PianoSkinManager.downloadSkin(view.getContext2(), coverImageUrl)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
