/*
 * Loads the user's favorited notation items page by page and adds or removes favorites, turning
 * each server NotationContentBean into the SheetMusicBean the view shows. Page results go to
 * view.showPage, and single-item changes go to view.updateItem with the position the caller passed
 * in. Failures go to showError3, or to showPage(null) when a page load fails. toggleFavorite
 * chooses between the add and remove requests from the item's current isFavorited flag.
 */
package com.fendavo.app.sheetmusic.favorite

import com.elvivan.module.common.utils.subscribeOnMain
import com.fendavo.app.sheetmusic.bean.NotationContentBean
import com.fendavo.app.sheetmusic.bean.SheetMusicBean
import javax.inject.Inject
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.net.getErrorMessage
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse

class MyFavoriteSheetMusicPresenter @Inject constructor() :
    BasePresenter<MyFavoriteSheetMusicContract.View2>(), MyFavoriteSheetMusicContract.Presenter {

    override fun loadPage(page: Int) {
        // Page size is fixed at 30, and the page number is sent unchanged.
        val request = RxHttp.get("/open/common/notation/favorite/page")
            .add("page", page)
            .add("limit", 30)
            .toObservableResponseBasePagingBean(NotationContentBean::class.java)
        request.subscribeOnMain({
            val result = BasePagingBean<SheetMusicBean>()
            // A null list from the server is treated as an empty page, so the view still gets a
            // result with total and nothing copied over.
            val list = it.list ?: emptyList()
            result.list = list.map { it.toSheetMusicBean() }.toMutableList()
            result.total = it.total
            result.nothing = it.nothing
            view.showPage(result)
        }) {
            // A failed page load reaches the view as a null page rather than as an error message.
            view.showPage(null)
        }
    }

    fun addFavorite(position: Int, bean: SheetMusicBean) {
        val request = RxHttp.postJson("/open/common/notation/favorite")
            .add("resourceId", bean.id)
        val o = request.toObservableResponse<NotationContentBean>()
        o.subscribeOnMain({
            // The favorited state comes from the response rather than being assumed: the item
            // counts as favorited only when the returned favoriteId is non-null.
            val favoriteId = it.favoriteId
            view.updateItem(
                position, bean.copy(
                    isFavorited = favoriteId != null,
                    favoriteId = favoriteId
                )
            )
        }) {
            view.showError3(it.getErrorMessage())
        }
    }

    fun removeFavorite(position: Int, bean: SheetMusicBean) {
        val request = RxHttp.deleteJson("/open/common/notation/favorite")
            .add("resourceId", bean.id)
        val o = request.toObservableResponse<NotationContentBean>()
        o.subscribeOnMain({
            // This uses the same rule as addFavorite, so the flag follows whether the response
            // still carries a favoriteId.
            val favoriteId = it.favoriteId
            view.updateItem(
                position, bean.copy(
                    isFavorited = favoriteId != null,
                    favoriteId = favoriteId
                )
            )
        }) {
            view.showError3(it.getErrorMessage())
        }
    }

    override fun toggleFavorite(position: Int, item: SheetMusicBean) {
        // Ids of zero or below are rejected with an error before any request is sent.
        if (item.id <= 0L) {
            view.showError3("资源ID异常")
            return
        }
        if (item.isFavorited) {
            removeFavorite(position, item)
        } else {
            addFavorite(position, item)
        }
    }

    private fun NotationContentBean.toSheetMusicBean(): SheetMusicBean {
        val picture = notationPicture
        // For example, "a.png, ,b.png " becomes [a.png, b.png], because blank pieces are dropped;
        // a null picture string gives an empty list.
        val pictureList = picture
            ?.split(',')
            ?.mapNotNull { it.trim().takeIf(String::isNotBlank) }
            ?: emptyList()
        // A non-blank playlistCover wins; otherwise the first picture becomes the cover, and with
        // no pictures coverUrl is null.
        val cover = playlistCover?.takeIf { it.isNotBlank() } ?: pictureList.firstOrNull()
        return SheetMusicBean(
            id = id,
            title = notationTitle.orEmpty(),
            subtitle = notationDesc.orEmpty(),
            keySignature = notationTuning.orEmpty(),
            difficulty = notationDifficulty.orEmpty(),
            isFavorited = favoriteId != null,
            coverUrl = cover,
            favoriteId = favoriteId,
            notationPictures = pictureList
        )
    }
}
