package com.fendavo.app.sheetmusic.favorite;

import com.fendavo.app.sheetmusic.bean.SheetMusicBean;

import fn.l_2;
import fn.m_2;

import me.charity.core.base.mvp.BasePagingBean;
import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

public final class MyFavoriteSheetMusicContract {
  /**
   * Failures on this screen are reported through showError3, and the outcome of a favorite toggle
   * through updateItem.
   */
  public interface Presenter extends MvpPresenter<View2> {
    void loadPage(int pageNum);

    void toggleFavorite(int position, @l_2 SheetMusicBean bean);
  }

  public interface View2 extends MvpView {
    void showPage(@m_2 BasePagingBean<SheetMusicBean> pageBean);

    void showError3(@l_2 String errorMsg);

    /**
     * Takes the row position given to toggleFavorite, so the view can refresh that row.
     */
    void updateItem(int position, @l_2 SheetMusicBean bean);
  }
}
