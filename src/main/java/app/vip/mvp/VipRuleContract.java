package app.vip.mvp;

import com.elvivan.export_module_servicecenter.bean.GoodsListBean;
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean;

import app.model.SubscribeRuleBean;

import fn.l_2;
import fn.m_2;

import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * Pairs the rule-popup presenter with its view. Requests go out by goods id, and the view gets the
 * popup, pay and goods results back.
 */
public final class VipRuleContract {
    
    /**
     * Presenter 层接口定义
     */
    public interface RulePresenter extends MvpPresenter<RuleView> {
        void loadRulePop(@l_2 String goodsId, @l_2 String source, boolean avoidIncorrectTypes);
        void requestPayInfo(@l_2 String goodsId, @l_2 String payType);
        void requestPay(@l_2 String goodsId, @l_2 String payType, @l_2 String sign);
    }

    /**
     * View 层接口定义
     */
    public interface RuleView extends MvpView {
        void showRulePopWindow(@m_2 RulePopWindowInfoBean bean);
        void showPayDialog(@m_2 SubscribeRuleBean bean);
        void showGoodsInfo(@m_2 GoodsListBean data, boolean avoidIncorrectTypes);
    }
}
