package app.vip.mvp;

import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * 无操作协议
 */
public final class NoOpContract {
    
    /**
     * Presenter 层接口定义
     */
    public interface NoOpPresenter extends MvpPresenter<NoOpView> {

    }

    /**
     * View 层接口定义
     */
    public interface NoOpView extends MvpView {
        

    }
}
