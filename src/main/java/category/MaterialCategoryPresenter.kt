package category

import bf.V
import com.elvivan.lib_common_new.bean.ReloadingBean
import contract.MaterialCategoryContract
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import me.charity.core.base.mvp.BasePresenter
import app.skin.PianoSkinManager
import rxhttp.ext.s_2
import javax.inject.Inject

class MaterialCategoryPresenter @Inject constructor() : BasePresenter<MaterialCategoryContract.View>(),
    MaterialCategoryContract.Presenter {
    override fun loadCategoryMaterials(categoryId: Long, page: Int) {
        s_2.d0("/open/common/scene/category/material/page")
            .e1("categoryId", categoryId)
            .e1("page", page)
            .e1("limit", PAGE_SIZE)
            .v(ReloadingBean::class.java)
            .V(view.getLifecycleOwner())
            .e({ view.onMaterialPageLoaded(it) }, {
                // A failed request reaches the view as null, so onMaterialPageLoaded must treat
                // null as a failed page load.
                view.onMaterialPageLoaded(null)
            })
    }

    override fun updateCoverImage(coverImageUrl: String) {
        Observable.fromCallable {
            saveCoverImage(coverImageUrl)
        }.subscribeOn(Schedulers.io())
            .V(view.getLifecycleOwner())
            .e({
                view.onCoverImageSaved(it)
            }, {
                // An error during the save is reported the same way as an unsuccessful download.
                view.onCoverImageSaved(false)
            })
    }


    private fun saveCoverImage(coverImageUrl: String): Boolean {
        return PianoSkinManager.downloadSkin(view.getContext(), coverImageUrl)
    }

    companion object {
        /**
         * Sent as the "limit" parameter, so each page request asks for at most 20 items.
         */
        const val PAGE_SIZE = 20
    }
}
