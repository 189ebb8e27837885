package app.ads.spi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.model.AuthFailedResultBean;
import app.model.PayOrder;
import app.model.SubscribeRuleBean;

import callback.BooleanCallback;
import callback.PayCallback;
import callback.PlayerCallback;

import launcher.StartActivityLauncher;
import com.elvivan.export_module_servicecenter.bean.AppVersionBean;
import com.elvivan.export_module_servicecenter.bean.GoodsListBean;
import com.therouter.inject.Singleton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.Deprecated;
import kotlin.Unit;

import callback.IntentResultCallback;

/**
 * VIP和登录相关的接口
 */
@Singleton
public interface VipLoginFacade {
    /**
     * Interface fields are implicitly public, static and final. These constant values are copied
     * into calling classes at compile time, so changing one needs those classes rebuilt.
     */
    @NonNull
    String TYPE_STR_1 = "1";
    /**
     * TYPE_STR_1 and TYPE_STR_2 hold the same digits as TYPE_1 and TYPE_2, written as text.
     */
    @NonNull
    String TYPE_STR_2 = "2";
    /**
     * TYPE_1 to TYPE_8 run consecutively from 1 to 8 and repeat the values in VipLoginConstants.
     * Nothing ties the two sets together, so an edit to one set must also be made in the other.
     */
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;
    int TYPE_4 = 4;
    int TYPE_5 = 5;
    int TYPE_6 = 6;
    int TYPE_7 = 7;
    int TYPE_8 = 8;

    /**
     * 常量
     */
    final class VipLoginConstants {
        /**
         * These repeat the interface-level fields of the same names with equal values. Code
         * reading VipLoginConstants.TYPE_n and code reading VipLoginFacade.TYPE_n get the same
         * number only while both copies agree.
         */
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
        public static final int TYPE_6 = 6;
        public static final int TYPE_7 = 7;
        public static final int TYPE_8 = 8;
        /**
         * Same string values as the interface-level TYPE_STR_1 and TYPE_STR_2, kept equal by hand.
         */
        @NonNull
        public static final String TYPE_STR_1 = "1";
        @NonNull
        public static final String TYPE_STR_2 = "2";
        /** 核心功能标识 */
        @NonNull
        public static final String CORE_FUNCTION = "coreFunction";
        /** 退出标识 */
        @NonNull
        public static final String EXIT = "exit";
        /** 停留时长标识 */
        @NonNull
        public static final String STAY_DURATION = "stayDuration";
        
        /**
         * The class holds only static constants, so this instance carries no state; the interface
         * field constants refers to it. No constructor is declared, so further instances can still
         * be created.
         */
        public static final VipLoginConstants INSTANCE = new VipLoginConstants();
    }

    /**
     * This refers to the nested constant rather than repeating the literal, so it always equals
     * VipLoginConstants.CORE_FUNCTION. It is still a compile-time constant and is inlined into
     * callers.
     */
    @NonNull
    String CORE_FUNCTION = VipLoginConstants.CORE_FUNCTION;

    /**
     * This repeats the literal instead of referring to VipLoginConstants.EXIT, so the two values
     * stay equal only if both are edited together.
     */
    @NonNull
    String EXIT = "exit";

    /**
     * As with EXIT, this is a separate copy of VipLoginConstants.STAY_DURATION that must be kept
     * equal by hand.
     */
    @NonNull
    String STAY_DURATION = "stayDuration";

    /**
     * Unlike the other fields, this is not a constant expression. Reading it is resolved at run
     * time and initializes the interface, which in turn initializes VipLoginConstants.
     */
    @NonNull
    VipLoginConstants constants = VipLoginConstants.INSTANCE;

    /**
     * 上报页面停留时长
     *
     * @param stayDuration 停留时长
     */
    void reportStayDuration(long stayDuration);

    /**
     * 初始化账号信息
     *
     * @param context 上下文
     */
    void initAccount(@NonNull Context context);

    /**
     * 检查登录状态
     *
     * @param activity 活动
     * @param callback 回调
     */
    void checkLoginStatus(@NonNull FragmentActivity activity, @NonNull PayCallback<Boolean> callback);

    /**
     * 刷新用户信息
     */
    void refreshUserInfo();

    /**
     * 清除登录状态
     */
    void clearLoginState();

    /**
     * 使用积分解锁素材
     *
     * @param activity       活动
     * @param id             素材ID
     * @param materialName   素材名称
     * @param coin  花费积分
     * @param action        动作
     * @param callBack       回调
     */
    void unLockMaterialWithIntegral(@NonNull Activity activity, long id, @Nullable String materialName, @Nullable String coin, @Nullable String action, @Nullable PayCallback<String> callBack);

    /**
     * 退出登录
     */
    void logout();

    /**
     * 检查是否登录
     *
     * @return 是否登录
     */
    boolean isLogin();

    /**
     * 获取登录类型
     *
     * @return 登录类型
     */
    int getLoginType();

    /**
     * 获取账户ID
     *
     * @return 账户ID
     */
    @NonNull
    String getAccountId();

    /**
     * 获取昵称
     *
     * @return 昵称
     */
    @Nullable
    String getNickname();

    /**
     * 获取用户ID
     *
     * @return 用户ID
     */
    @NonNull
    String getUserId();

    /**
     * 检查是否已绑定微信
     *
     * @return 是否已绑定
     */
    boolean isWechatBound();

    /**
     * 检查是否为VIP
     *
     * @return 是否VIP
     */
    boolean isVip();

    /**
     * 观察Token变化
     *
     * @param lifecycleOwner 生命周期所有者
     * @param callback       回调
     */
    void observeToken(@NonNull LifecycleOwner lifecycleOwner, @NonNull PayCallback<String> callback);

    /**
     * 观察字符串数据的更新
     *
     * @param lifecycleOwner 生命周期所有者
     * @param callback       回调
     */
    void observeUpdate(@NonNull LifecycleOwner lifecycleOwner, @NonNull PayCallback<String> callback);

    /**
     * 检查VIP状态
     *
     * @param mContext 活动
     * @param callBack 回调
     */
    void checkVipStatus(@NonNull FragmentActivity mContext, @NonNull PayCallback<Boolean> callBack);

    /**
     * 获取VIP等级
     *
     * @return VIP等级
     */
    int getVipLevel();

    /**
     * 获取头像URL
     *
     * @return 头像URL
     */
    @NonNull
    String getAvatarUrl();

    /**
     * 获取手机号码
     *
     * @return 手机号码
     */
    @NonNull
    String getPhoneNumber();

    /**
     * 设置手机号码
     *
     * @param phoneNumber 手机号码
     */
    void setPhoneNumber(@NonNull String phoneNumber);

    /**
     * 获取Token
     *
     * @return Token
     */
    @NonNull
    String getToken();

    /**
     * 检查是否绑定手机
     *
     * @return 是否已绑定
     */
    boolean isBindPhone();

    /**
     * 检查是否已实名认证
     *
     * @return 是否已认证
     */
    boolean isRealNameVerified();

    /**
     * 检查是否为新用户
     *
     * @return 是否为新用户
     */
    boolean isNewUser();

    /**
     * 加载商品列表
     *
     * @param activity 活动
     * @param callBack 回调
     */
    void loadGoodsList(@NonNull Activity activity, @NonNull PayCallback<List<GoodsListBean>> callBack);

    /**
     * 加载用户信息
     *
     * @param activity 活动
     * @param source   来源
     * @param callBack 回调
     */
    void loadUserInfo(@NonNull Activity activity, @NonNull String source, @NonNull PayCallback<PayOrder> callBack);

    /**
     * 设置协议接受状态
     *
     * @param isAccepted 是否接受
     */
    void setAgreementAccepted(boolean isAccepted);

    /**
     * 检查应用版本
     *
     * @param activity 活动
     * @param callBack 回调
     */
    void checkAppVersion(@NonNull Activity activity, @NonNull PayCallback<AppVersionBean> callBack);

    /**
     * 跳转到商店评论
     *
     * @param activity 活动
     * @param callBack 回调
     */
    void gotoMarketComment(@NonNull Activity activity, @Nullable Function0<Unit> callBack);

    /**
     * 获取是否接受协议
     *
     * @return 是否接受
     */
    boolean isAgreementAccepted();

    /**
     * Check if a specific feature is enabled
     *
     * @param featureKey Key of the feature to check
     * @return Whether the feature is enabled
     */
    boolean isFeatureEnabled(@NonNull String featureKey);

    /**
     * 检查是否开启自动登录
     *
     * @return 是否开启自动登录
     */
    boolean isAutoLoginEnabled();

    /**
     * 显示协议
     *
     * @param activity 活动
     */
    void showAgreement(@NonNull Activity activity);

    /**
     * 注册 FragmentActivity
     *
     * @param activity 活动
     */
    void registerActivity(@NonNull FragmentActivity activity);

    /**
     * 使用前进行授权校验
     *
     * @param activity       活动
     * @param videoCode      视频代码
     * @param inComeSource   来源
     * @param bundle         参数（可选，默认 null）
     * @param playerCallback 回调
     * @param source         来源（可选，默认 null）
     * @param queue          队列（可选，默认 null）
     * @param exit           退出标识（可选，默认 null）
     * @param extra          附加信息（可选，默认 null）
     */
    void makeAuthBeforeUse(@NonNull Activity activity, long videoCode, @Nullable String inComeSource, @Nullable Bundle bundle, @Nullable PlayerCallback playerCallback, @Nullable String source, @Nullable String queue, @Nullable String exit, @Nullable String extra);

    /**
     * 跳转到铃声退订页面
     *
     * @param activity  活动
     * @param mLastData 数据
     */
    void startToRingUnSubscribePage(@NonNull Activity activity, @Nullable Bundle mLastData);

    /**
     * 跳转到用户中心
     *
     * @param activity 活动
     */
    void startToUserCenter(@NonNull Activity activity);

    /**
     * 强制自动登录
     *
     * @param activity 上下文
     * @param callBack 回调
     */
    void forceToAutoLogin(@NonNull Activity activity, @Nullable Function1<? super Boolean, Unit> callBack);

    /**
     * 自动登录
     *
     * @param activity        上下文
     * @param statusBarFilled 状态栏是否填充（默认 true）
     * @param callBack        回调
     */
    void startToAutoLogin(@NonNull Activity activity, boolean statusBarFilled, @Nullable Function1<? super Boolean, Unit> callBack);

    /**
     * 检查是否需要绑定手机号
     *
     * @param activity 上下文
     * @param callback 回调
     * @return 是否需要绑定手机号
     */
    boolean isNeedToBindPhone(@NonNull Activity activity, @Nullable Function1<? super Boolean, Unit> callback);

    /**
     * 跳转到认证失败页
     *
     * @param activity 上下文
     * @param bundle   参数
     * @param callBack 回调
     */
    @Deprecated(message = "已弃用-20240611")
    void toAuthFailedPage(@NonNull Activity activity, @Nullable Bundle bundle, @NonNull BooleanCallback<Boolean> callBack);

    /**
     * 跳转到认证失败页
     *
     * @param activity 上下文
     * @param bundle   参数
     * @param callBack 回调
     */
    void toAuthFailedPage(@NonNull Activity activity, @Nullable Bundle bundle, @NonNull Function1<? super AuthFailedResultBean, Unit> callBack);

    /**
     * 跳转到认证失败页
     *
     * @param activity 上下文
     * @param bundle   参数
     * @param callBack 回调
     */
    void toAuthFailedPage(@NonNull Activity activity, @Nullable Bundle bundle, @NonNull IntentResultCallback<? super Integer, ? super Intent> callBack);

    /**
     * 启动页面并接收结果码和 Intent
     *
     * @param activity 上下文
     * @param callBack 回调
     */
    void startForResult(@NonNull Activity activity, @NonNull IntentResultCallback<? super Integer, ? super Intent> callBack);

    /**
     * 跳转到验证身份页面
     *
     * @param activity 上下文
     * @param callBack 回调
     */
    void startToVerifyIdentity(@NonNull Activity activity, @Nullable Function1<? super Boolean, Unit> callBack);

    /**
     * 跳转到账号注销页面
     *
     * @param activity 活动
     * @param callBack 回调
     */
    void startToAccountCancel(@NonNull Activity activity, @Nullable Function1<? super Boolean, Unit> callBack);

    /**
     * 跳转到登录页面
     *
     * @param activity 上下文
     */
    void startToLoginPage(@NonNull Activity activity);

    /**
     * 仅登录
     *
     * @param activity 上下文
     * @param callBack 回调
     */
    void startToOnlyLogin(@NonNull Activity activity, @Nullable Function1<? super Boolean, Unit> callBack);

    /**
     * 跳转到登录弹窗
     *
     * @param activity    上下文
     * @param fromHistory 是否是历史记录
     * @param callBack    回调
     */
    void startToLoginDialog(@NonNull Activity activity, boolean fromHistory, @Nullable Function1<? super Boolean, Unit> callBack);

    /**
     * 跳转到绑定微信页面
     *
     * @param activity 上下文
     */
    void startToBindWechat(@NonNull Activity activity, @Nullable Function1<? super Boolean, Unit> callBack);

    /**
     * 跳转到绑定手机号页面
     *
     * @param activity 上下文
     */
    void startToBindPhone(@NonNull Activity activity, @Nullable Function1<? super Boolean, Unit> callBack);

    /**
     * 跳转到更换手机号页面
     *
     * @param activity 上下文
     */
    void startToChangePhone(@NonNull Activity activity);

    /**
     * 获取支付页面的文字SpannableString
     *
     * @param activity             根活动
     * @param goodsListBean        商品信息
     * @param subscribeRule        订阅规则
     * @param textView             文字视图
     * @param mode                 模式
     * @param mBuyButtonTextColor  按钮文字颜色
     * @param mPriceTextColor      价格文字颜色
     * @param paymentStatusTextView 支付状态文字视图
     * @param callBack             回调
     */
    void getPaymentTextSpan(@NonNull Activity activity, @NonNull GoodsListBean goodsListBean, @NonNull SubscribeRuleBean subscribeRule, @NonNull AppCompatTextView textView, int mode, @ColorRes int mBuyButtonTextColor, @ColorRes int mPriceTextColor, @Nullable View paymentStatusTextView, @Nullable Function2<? super Integer, ? super String, Unit> callBack);

    /**
     * 启动支付
     *
     * @param activity           根活动
     * @param goodsId            商品ID
     * @param videoCode          视频代码
     * @param mPayChannel        支付方式
     * @param mPromoCodeID       优惠券ID
     * @param mVipActivityDetails VIP活动详情
     * @param callback           回调
     */
    void startPayment(@NonNull Activity activity, int goodsId, long videoCode, @Nullable String mPayChannel, @Nullable String mPromoCodeID, @Nullable Bundle mVipActivityDetails, @Nullable PlayerCallback callback);

    /**
     * This takes the same arguments as startToVipEx except the launcher. The bundle and callback
     * may both be null, so implementations must handle a call with neither; the callback is
     * parameterised with Boolean and String.
     */
    void startToVip(@NonNull Activity activity, @Nullable Bundle mVipActivityDetails, @Nullable Function2<? super Boolean, ? super String, Unit> callBack);

    /**
     * 启动VIP支付
     */
    void startToVipEx(@NonNull Activity activity, @NonNull StartActivityLauncher launcher, @Nullable Bundle mVipActivityDetails, @Nullable Function2<? super Boolean, ? super String, Unit> callBack);

    /**
     * 启动VIP结果页面
     *
     * @param activity           根活动
     * @param mVipActivityDetails 详情
     */
    void startToVipResult(@NonNull Activity activity, @Nullable Bundle mVipActivityDetails, @Nullable Function1<? super ActivityResult, Unit> callBack);

    /**
     * 启动支付订单页面
     *
     * @param activity           根活动
     * @param mActivityCode      活动代码
     * @param mPayChannel        支付方式
     * @param mGoodsCode         商品代码
     * @param callBack           回调
     */
    void startToPayOrder(@NonNull Activity activity, @NonNull String mActivityCode, @NonNull String mPayChannel, @NonNull String mGoodsCode, @NonNull PayCallback<SubscribeRuleBean> callBack);

    /**
     * 打开链接
     *
     * @param context 上下文
     * @param url     链接
     */
    void openUrl(@NonNull Context context, @Nullable String url);

    /**
     * 跳转到 WebView 页面
     *
     * @param context        上下文
     * @param typeUrl        类型
     * @param mVipPromoCodeIDs 参数
     */
    void startToWebViewPage(@NonNull Context context, int typeUrl, @Nullable Bundle mVipPromoCodeIDs);

    /**
     * The callback may be null, so implementations must complete the flow without reporting a
     * result. A non-null callback is parameterised with Boolean.
     */
    void startToSubscribe(@NonNull Activity activity, @Nullable Function1<? super Boolean, Unit> callback);

    /**
     * 打开页面并通过回调返回结果
     *
     * @param activity 上下文
     * @param callback 回调
     */
    void startWithCallback(@NonNull Activity activity, @Nullable Function1<? super Boolean, Unit> callback);

    /**
     * 获取服务器时间戳
     *
     * @return 服务器时间戳
     */
    long getServerTime();

    /**
     * 兑换功能
     *
     * @param activity        当前 Activity
     * @param functionId     功能ID
     * @param callBack        回调
     */
    void exChangeFunction(@NonNull Activity activity, long functionId, @Nullable Function1<? super Boolean, Unit> callBack);

    /**
     * 静默登录（启动页的设置步骤），回调是否已登录
     *
     * @param activity 活动
     * @param callBack 回调
     */
    void startToSetting(@NonNull Activity activity, @Nullable Function1<? super Boolean, Unit> callBack);

    /**
     * 会员校验（ServiceCenterApi.requestPermission 经此判断，会员才继续）
     *
     * @param activity 活动
     * @param callBack 回调，true 表示是会员
     */
    void startToLogout(@NonNull Activity activity, @Nullable Function1<? super Boolean, Unit> callBack);

    /**
     * 按登录方式跳转到登录页面
     *
     * @param activity 活动
     * @param type     登录方式
     */
    void startToLoginWithType(@NonNull Activity activity, int type);

    /**
     * 观察用户ID变化
     *
     * @param lifecycleOwner 生命周期所有者
     * @param callback       回调
     */
    void observeUserId(@NonNull LifecycleOwner lifecycleOwner, @NonNull PayCallback<String> callback);

    /**
     * 获取渠道ID
     *
     * @return 渠道ID
     */
    @Nullable
    String getChannelId();

    /**
     * 显示会员弹窗
     *
     * @param activity 活动
     */
    void showVipDialog(@NonNull FragmentActivity activity);

    /**
     * 打开会员页面，关闭后回调
     *
     * @param activity 活动
     * @param callBack 回调
     */
    void showPage(@NonNull Activity activity, @Nullable Function0<Unit> callBack);

    /**
     * 请求通知权限
     *
     * @param activity 活动
     * @param callBack 回调
     */
    void requestNotificationPermission(@NonNull Activity activity, @Nullable Function1<? super Boolean, Unit> callBack);
}
