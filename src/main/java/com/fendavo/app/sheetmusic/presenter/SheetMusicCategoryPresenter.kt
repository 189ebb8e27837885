/*
 * Requests the notation category tree for a fixed musicId and turns each returned group and its
 * children into the two-level beans the view shows. Null names become empty strings and a null
 * child list becomes an empty one, so the view gets no nulls in those fields. Success goes to
 * showCategoryGroups, and any failure goes to showCategoryError with a message taken from the
 * throwable.
 */
package com.fendavo.app.sheetmusic.presenter

import com.elvivan.module.common.utils.subscribeOnMain
import com.fendavo.app.sheetmusic.bean.NotationCategoryGroupBean
import com.fendavo.app.sheetmusic.bean.SheetMusicCategoryGroupBean
import com.fendavo.app.sheetmusic.bean.SheetMusicSubCategoryBean
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.net.getErrorMessage
import rxhttp.wrapper.param.RxHttp
import javax.inject.Inject

class SheetMusicCategoryPresenter @Inject constructor() : BasePresenter<SheetMusicCategoryContract.CategoryView>(),
    SheetMusicCategoryContract.CategoryPresenter
{
    override fun loadCategories() {
        // 加载分类树
        RxHttp.get("/open/common/notation/category/tree")
            .add("musicId", "10001")
            .toObservableResponseList(NotationCategoryGroupBean::class.java)
            .subscribeOnMain({ beans ->
                view.showCategoryGroups(beans.map { bean ->
                    SheetMusicCategoryGroupBean(
                        id = bean.id,
                        name = bean.categoryName ?: "",
                        subList = (bean.subList ?: emptyList()).map { child ->
                            SheetMusicSubCategoryBean(
                                id = child.id,
                                name = child.categoryName ?: ""
                            )
                        }
                    )
                })
            }, {
                // Only the error message reaches the view on failure; no partial category list is
                // shown.
                view.showCategoryError(it.getErrorMessage())
            })
    }
}
