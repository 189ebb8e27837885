/*
 * Pairs the favourites screen's presenter and view interfaces. The presenter takes a page number
 * to load, and a list position plus a bean to toggle. The view takes a whole page, an error
 * message, or one item to redraw at a position.
 */
package com.fendavo.app.sheetmusic.favorite;

import com.fendavo.app.sheetmusic.bean.SheetMusicBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import me.charity.core.base.mvp.BasePagingBean;
import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

public final class MyFavoriteSheetMusicContract {
  public interface Presenter extends MvpPresenter<View2> {
    void loadPage(int pageNum);

    void toggleFavorite(int position, @NotNull SheetMusicBean bean);
  }

  public interface View2 extends MvpView {
    void showPage(@Nullable BasePagingBean<SheetMusicBean> pageBean);

    void showError3(@NotNull String errorMsg);

    void updateItem(int position, @NotNull SheetMusicBean bean);
  }
}
