package app.ads.spi;

import android.app.Activity;

import com.elvivan.export_module_servicecenter.bean.GoodsListBean;
import com.therouter.inject.Singleton;

import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Unit;

import androidx.annotation.NonNull;

/**
 * 商品支付服务接口
 * 负责处理商品购买相关的功能
 */
@Singleton
public interface GoodsPaymentService {

    /**
     * 判断商品是否可以购买
     * @param activity  当前activity
     * @param goodsBean 商品信息
     * @param callback 回调
     * @return 是否可以购买
     */
    boolean canBuyGoods(@NonNull Activity activity, @NonNull GoodsListBean goodsBean, 
                        @Nullable Function1<? super Boolean, Unit> callback);
    /**
     * 过滤商品列表
     * @param goodsList 商品列表
     * @return 过滤后的列表
     */
    @Nullable
    List<String> filterGoodsList(@Nullable List<GoodsListBean> goodsList);
    
    /**
     * This has the same parameters as canBuyGoods and is equally abstract, so every implementation
     * must supply both. The callback may be null, so the returned boolean is the only result a
     * caller is sure to get.
     */
    boolean canPurchaseGoods(
        @NonNull Activity activity,
        @NonNull GoodsListBean goodsBean,
        @Nullable Function1<? super Boolean, Unit> callback
    );

    /**
     * 按金额支付
     * @param activity 根活动
     * @param amount   支付金额
     * @param goodsId  商品ID
     * @param position 商品位置
     * @param callback 回调
     */
    void payWithAmount(@NonNull Activity activity, @NonNull BigDecimal amount, long goodsId, @NonNull String position,
                      @Nullable Function1<? super Boolean, Unit> callback);
    
    /**
     * 使用优惠券支付
     * @param activity 活动上下文
     * @param goodsId  商品ID
     * @param position 支付方式
     * @param couponId 优惠券ID
     * @param callback 回调函数
     */
    void payWithCoupon(@NonNull Activity activity, long goodsId, @NonNull String position, @Nullable String couponId,
                      @Nullable Function1<? super Boolean, Unit> callback);
}
