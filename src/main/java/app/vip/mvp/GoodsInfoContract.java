/*
 * Declares the presenter and view for a goods-and-purchase screen. The presenter requests goods
 * info, payment info and the payment itself. The view receives the goods list, a pay dialog, a
 * rule pop-up and the details of one goods item. GoodsInfoPresenterDefaults fills in omitted
 * requestGoodsInfo arguments, selected by a bit mask.
 */
package app.vip.mvp;

import com.elvivan.export_module_servicecenter.bean.GoodsListBean;
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean;

import app.model.SubscribeRuleBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

import java.util.List;

/**
 * 购买交汇契约
 */
public final class GoodsInfoContract {
    
    /**
     * Presenter 层接口定义
     */
    public interface GoodsInfoPresenter extends MvpPresenter<GoodsInfoView> {
        
        void requestGoodsInfo(@NotNull String source, @NotNull String origin, boolean avoidIncorrectTypes);


        void requestPay(@NotNull String method, @NotNull String payType, @NotNull String vipEndTime);

        void requestPayInfo(@NotNull String msg, @NotNull String vipStartTime);


        void start();


        final class GoodsInfoPresenterDefaults {
            /**
             * Each set bit in mask marks an omitted argument. Bit 2 replaces origin with
             * "shortCut" and bit 4 sets avoidIncorrectTypes to false. Source has no default. For
             * example, mask 6 becomes requestGoodsInfo(source, "shortCut", false), and mask 0
             * forwards all three arguments unchanged.
             */
            public static void requestGoodsInfo(GoodsInfoPresenter goodsInfoPresenter, String source, String origin, boolean avoidIncorrectTypes, int mask, Object o) {
                if (o != null) {
                    // A non-null trailing object stops the call with an exception before any
                    // default is applied.
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestGoodsInfo");
                }
                if ((mask & 2) != 0) {
                    origin = "shortCut";
                }
                if ((mask & 4) != 0) {
                    avoidIncorrectTypes = false;
                }
                goodsInfoPresenter.requestGoodsInfo(source, origin, avoidIncorrectTypes);
            }
        }
    }

    /**
     * View 层接口定义
     */
    public interface GoodsInfoView extends MvpView {
        void showGoodsList(@NotNull List<GoodsListBean> items);

        void showPayDialog(@Nullable SubscribeRuleBean item);

        void showRulePopWindow(@Nullable RulePopWindowInfoBean item);
        
        void showGoodsDetail(@Nullable GoodsListBean item, @NotNull String origin);
    }
}
