/*
 * Defines the paged sheet-music list's pair of roles. A ListPresenter bound to a
 * SheetMusicListView loads one page by category id, scene id and page number. The view accepts a
 * paging result that may be null, an error message, or one replaced row.
 */
package com.fendavo.app.sheetmusic.presenter;

import com.fendavo.app.sheetmusic.bean.SheetMusicBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import me.charity.core.base.mvp.BasePagingBean;
import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

public final class SheetMusicListContract {

    /**
     * 曲目列表
     */
    public interface SheetMusicListView extends MvpView {
        void showSheetMusicError(@NotNull String msg);

        void showSheetMusics(@Nullable BasePagingBean<SheetMusicBean> beanList);

        void updateItem(int position, @NotNull SheetMusicBean bean);
    }


    public interface ListPresenter extends MvpPresenter<SheetMusicListView> {
        void loadSheetMusics(long catId, long sceneId, int pageNum);

        /**
         * Takes the same position-and-bean pair as the view's updateItem, so a changed row can be
         * passed along unaltered.
         */
        void onItemChanged(int position, @NotNull SheetMusicBean bean);
    }


}
