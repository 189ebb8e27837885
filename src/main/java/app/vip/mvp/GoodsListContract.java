/*
 * Pairs a presenter whose only own request is start() with a view that receives a non-null list of
 * goods to show. MvpPresenter ties the presenter to this view type.
 */
package app.vip.mvp;

import com.elvivan.export_module_servicecenter.bean.GoodsListBean;

import org.jetbrains.annotations.NotNull;

import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

import java.util.List;

public final class GoodsListContract {
    
    /**
     * Presenter 层接口定义
     */
    public interface GoodsListPresenter extends MvpPresenter<GoodsListView> {
        void start();
    }

    /**
     * View 层接口定义
     */
    public interface GoodsListView extends MvpView {
        void showGoodsList(@NotNull List<GoodsListBean> data);
    }
}
