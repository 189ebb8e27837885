/*
 * Defines the category screen's pair of roles. A CategoryPresenter bound to a CategoryView is
 * asked to loadCategories(), and the view offers showCategoryGroups for a list of groups and
 * showCategoryError for a non-null message.
 */
package com.fendavo.app.sheetmusic.presenter;

import com.fendavo.app.sheetmusic.bean.SheetMusicCategoryGroupBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

public final class SheetMusicCategoryContract {

    /**
     * 曲目分类
     */
    public interface CategoryView extends MvpView {
        void showCategoryError(@NotNull String msg);

        void showCategoryGroups(@NotNull List<SheetMusicCategoryGroupBean> groups);
    }


    public interface CategoryPresenter extends MvpPresenter<CategoryView> {
        void loadCategories();
    }


}
