package app.vip.mvp;

import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * 无操作协议
 */
public final class NoOpContractC {
    /**
     * Presenter 层接口定义
     */
    public interface NoOpPresenterC extends MvpPresenter<NoOpViewC> {
    }

    /**
     * View 层接口定义
     */
    public interface NoOpViewC extends MvpView {


    }
}
