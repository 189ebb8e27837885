/*
 * Declares a VIP-rule screen. The presenter loads a rule pop-up for a goods id and source,
 * requests payment info and requests the payment itself, each keyed by goods id and pay type. The
 * view receives the rule pop-up, a pay dialog and goods info, and any of them may be null.
 */
package app.vip.mvp;

import com.elvivan.export_module_servicecenter.bean.GoodsListBean;
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean;

import app.model.SubscribeRuleBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

public final class VipRuleContract {
    
    /**
     * Presenter 层接口定义
     */
    public interface RulePresenter extends MvpPresenter<RuleView> {
        void loadRulePop(@NotNull String goodsId, @NotNull String source, boolean avoidIncorrectTypes);
        void requestPayInfo(@NotNull String goodsId, @NotNull String payType);
        void requestPay(@NotNull String goodsId, @NotNull String payType, @NotNull String sign);
    }

    /**
     * View 层接口定义
     */
    public interface RuleView extends MvpView {
        void showRulePopWindow(@Nullable RulePopWindowInfoBean bean);
        void showPayDialog(@Nullable SubscribeRuleBean bean);
        void showGoodsInfo(@Nullable GoodsListBean data, boolean avoidIncorrectTypes);
    }
}
