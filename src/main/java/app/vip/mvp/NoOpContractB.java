package app.vip.mvp;

import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * 无操作协议
 */
public final class NoOpContractB {
    /**
     * Presenter 层接口定义
     */
    public interface NoOpPresenterB extends MvpPresenter<NoOpViewB> {
    }

    /**
     * View 层接口定义
     */
    public interface NoOpViewB extends MvpView {


    }
}
