package com.fendavo.app.sheetmusic.presenter;

import com.fendavo.app.sheetmusic.bean.SheetMusicBean;

import fn.l_2;
import fn.m_2;

import me.charity.core.base.mvp.BasePagingBean;
import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * Groups the sheet-music list view and presenter.
 */
public final class SheetMusicListContract {

    /**
     * 曲目列表
     */
    public interface SheetMusicListView extends MvpView {
        void showSheetMusicError(@l_2 String msg);

        void showSheetMusics(@m_2 BasePagingBean<SheetMusicBean> beanList);

        /**
         * Takes the same position and bean as the presenter's onItemChanged.
         */
        void updateItem(int position, @l_2 SheetMusicBean bean);
    }


    public interface ListPresenter extends MvpPresenter<SheetMusicListView> {
        /**
         * The category, the scene and the page number select one page of results.
         */
        void loadSheetMusics(long catId, long sceneId, int pageNum);

        void onItemChanged(int position, @l_2 SheetMusicBean bean);
    }


}
