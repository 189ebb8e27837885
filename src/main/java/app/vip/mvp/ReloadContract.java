/*
 * Pairs a presenter that can reload, retry and cancel with a view that shows a possibly null
 * reloading state, a list of category cover images and a list of goods content items. Both lists
 * are declared non-null, so an empty result is passed as an empty list, not null.
 */
package app.vip.mvp;

import com.elvivan.lib_common_new.bean.ReloadingBean;

import app.carousel.CoverImageBean;
import app.carousel.ContentBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

import java.util.List;

public final class ReloadContract {
    
    /**
     * Presenter 层接口定义
     */
    public interface ReloadPresenter extends MvpPresenter<ReloadView> {
        void reload();
        void retry();
        void cancel();
    }

    /**
     * View 层接口定义
     */
    public interface ReloadView extends MvpView {
        void showReloading(@Nullable ReloadingBean item);
        void showCategories(@NotNull List<CoverImageBean> items);
        void showGoodsItems(@NotNull List<ContentBean> items);


    }
}
