/*
 * Pairs a presenter that takes a category id and a page number, or a cover image URL, with a view
 * that receives one page of ReloadingBean items or a boolean result.
 */
package contract;

import com.elvivan.lib_common_new.bean.ReloadingBean;

import me.charity.core.base.mvp.BasePagingBean;
import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * 分类素材：分页拉取某分类下的素材，并把选中的封面图下载为皮肤。
 */
public final class MaterialCategoryContract {

    /**
     * Presenter 层接口定义
     */
    public interface Presenter extends MvpPresenter<MaterialCategoryView> {
        /**
         * The category id is a long and the page an int; the interface fixes neither the first
         * page number nor a page size.
         */
        void loadCategoryMaterials(long categoryId, int page);
        void updateCoverImage(String coverImageUrl);
    }

    /**
     * View 层接口定义；分页失败时收到 null
     */
    public interface MaterialCategoryView extends MvpView {
        /**
         * The paging wrapper arrives whole, so page bookkeeping stays with whoever implements or
         * calls this.
         */
        void onMaterialPageLoaded(BasePagingBean<ReloadingBean> data);
        void onCoverImageSaved(boolean success);
    }
}
