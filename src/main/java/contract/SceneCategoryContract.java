/*
 * Pairs a presenter that takes a scene id with a view that receives the matching list of
 * SenceCategroyBean.
 */
package contract;

import com.elvivan.lib_common_new.bean.SenceCategroyBean;

import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

import java.util.List;

/**
 * 场景分类：按场景 id 拉取分类列表（皮肤页的 Tab）。
 */
public final class SceneCategoryContract {

    /**
     * Presenter 层接口定义
     */
    public interface Presenter extends MvpPresenter<SceneCategoryView> {
        /**
         * The scene id is a String, as in TrackItemContract, while category ids elsewhere are
         * longs.
         */
        void loadSceneCategories(String sceneId);
    }

    /**
     * View 层接口定义；加载失败时收到 null
     */
    public interface SceneCategoryView extends MvpView {
        void onSceneCategoriesLoaded(List<SenceCategroyBean> list);
    }
}
