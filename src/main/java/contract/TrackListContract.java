/*
 * Pairs a presenter that takes a scene id with a view showing the SenceCategroyBean list for it.
 */
package contract;

import com.elvivan.lib_common_new.bean.SenceCategroyBean;

import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

import java.util.List;

/**
 * 曲目分类：按场景 id 拉取分类列表（曲目页的 Tab）。
 */
public final class TrackListContract {

    /**
     * View is this file's nested interface, not android.view.View.
     */
    public interface Presenter extends MvpPresenter<View> {
        void loadCategories(String sceneId);
    }

    public interface View extends MvpView {
        void showCategoryList(List<SenceCategroyBean> list);
    }
}
