/*
 * Pairs a presenter that loads one page of materials by scene id, category id and page with a view
 * that shows a BasePagingBean of ReloadingBean.
 */
package contract;

import com.elvivan.lib_common_new.bean.ReloadingBean;

import me.charity.core.base.mvp.BasePagingBean;
import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * 曲目列表：按分类分页拉取素材；加载失败时 View 收到 null。
 */
public final class TrackItemContract {

    /**
     * View here is the nested interface, not android.view.View; MvpPresenter binds the presenter
     * to it.
     */
    public interface Presenter extends MvpPresenter<View> {
        void loadMaterialPage(String sceneId, long categoryId, int page);
    }

    public interface View extends MvpView {
        void showTrackPage(BasePagingBean<ReloadingBean> bean);
    }
}
