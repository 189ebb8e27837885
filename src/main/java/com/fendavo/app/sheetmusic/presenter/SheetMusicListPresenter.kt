/*
 * Loads pages of sheet music for a category and toggles an item's favorite state for the list
 * view. loadSheetMusics prefers the sub-category ID over the parent one, requests 30 items per
 * page and maps each response record into a SheetMusicBean. onItemChanged checks the item ID and
 * then, based on the item's current favorite flag, sends either the add or the remove request.
 * Both requests rebuild the item from the favoriteId the server returns and pass it back to the
 * view at the same position.
 */
package com.fendavo.app.sheetmusic.presenter

import com.elvivan.module.common.utils.subscribeOnMain
import com.fendavo.app.sheetmusic.bean.NotationContentBean
import com.fendavo.app.sheetmusic.bean.SheetMusicBean
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.net.getErrorMessage
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import javax.inject.Inject

class SheetMusicListPresenter @Inject constructor() : BasePresenter<SheetMusicListContract.SheetMusicListView>(),
    SheetMusicListContract.ListPresenter
{
    // The new favorite flag comes from the returned favoriteId rather than the request, so a
    // response without one leaves the item unfavorited.
    private fun addFavorite(position: Int, item: SheetMusicBean) {
        RxHttp.postJson("/open/common/notation/favorite")
            .add("resourceId", item.id)
            .toObservableResponse<NotationContentBean>()
            .subscribeOnMain({ response ->
                val favoriteId = response.favoriteId
                view.updateItem(
                    position, item.copy(
                        isFavorited = favoriteId != null,
                        favoriteId = favoriteId
                    )
                )
            }, {
                view.showSheetMusicError(it.getErrorMessage())
            })
    }

    private fun removeFavorite(position: Int, item: SheetMusicBean) {
        RxHttp.deleteJson("/open/common/notation/favorite")
            .add("resourceId", item.id)
            .toObservableResponse<NotationContentBean>()
            .subscribeOnMain({ response ->
                val favoriteId = response.favoriteId
                view.updateItem(
                    position, item.copy(
                        isFavorited = favoriteId != null,
                        favoriteId = favoriteId
                    )
                )
            }, {
                view.showSheetMusicError(it.getErrorMessage())
            })
    }

    // Splits the comma-separated picture field, trims each part and drops blanks, so "a.jpg,
    // ,b.jpg" gives [a.jpg, b.jpg]. The cover is playlistCover unless it is null or blank;
    // otherwise it is the first image, or null if there is none.
    private fun NotationContentBean.toSheetMusicBean(): SheetMusicBean {
        val imageUrls = notationPicture?.split(',')
            ?.map { it.trim() }
            ?.filter { it.isNotBlank() }
            ?: emptyList()

        return SheetMusicBean(
            id = id,
            title = notationTitle ?: "",
            subtitle = notationDesc ?: "",
            keySignature = notationTuning ?: "",
            difficulty = notationDifficulty ?: "",
            isFavorited = favoriteId != null,
            coverUrl = playlistCover?.takeIf { !it.isNullOrBlank() } ?: imageUrls.firstOrNull(),
            favoriteId = favoriteId,
            notationPictures = imageUrls
        )
    }

    override fun onItemChanged(position: Int, item: SheetMusicBean) {
        if (item.id <= 0) {
            view.showSheetMusicError("资源ID异常")
            return
        }
        // The current flag picks the direction: a favorited item is removed, and any other item is
        // added.
        if (item.isFavorited) {
            removeFavorite(position, item)
        } else {
            addFavorite(position, item)
        }
    }

    // For example, categoryId 2 with subCategoryId 5 queries 5, and with subCategoryId 0 it
    // queries 2. If both are zero or below, an empty page marked nothing is shown and no request
    // is made.
    override fun loadSheetMusics(categoryId: Long, subCategoryId: Long, page: Int) {
        // 如果没有二级分类，使用一级分类ID
        val targetCategoryId = if (subCategoryId > 0) subCategoryId else categoryId
        
        // 如果既没有一级分类也没有二级分类，显示空状态
        if (targetCategoryId <= 0) {
            val emptyResult = BasePagingBean<SheetMusicBean>().apply {
                nothing = true
            }
            view.showSheetMusics(emptyResult)
            return
        }
        
        RxHttp.get("/open/common/notation/resource/content/page")
            .add("categoryId", targetCategoryId)
            .add("page", page)
            .add("limit", 30)
            .toObservableResponseBasePagingBean(NotationContentBean::class.java)
            .subscribeOnMain({ page ->
                val result = BasePagingBean<SheetMusicBean>().apply {
                    list = (page.list ?: emptyList()).map { it.toSheetMusicBean() }.toMutableList()
                    total = page.total
                    nothing = page.nothing
                }
                view.showSheetMusics(result)
            }, {
                // On failure the view receives null instead of a page, with no error message.
                view.showSheetMusics(null)
            })
    }
}
