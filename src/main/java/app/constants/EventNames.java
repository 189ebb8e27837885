/*
 * Defines string constants used as tracking event names and as the keys and values that go with
 * them. Related names sit in commented groups: rating pop-up, new-goods pop-up, ad SDK and splash
 * ads, guide pages, and the VIP center with its splash variant. Every field is a static
 * compile-time constant, so javac copies the text into each class that reads it. Changing a value
 * therefore only takes effect in callers that are recompiled. Renaming a field changes no emitted
 * string.
 */
package app.constants;

import org.jetbrains.annotations.NotNull;

/**
 * 埋点事件名称常量。
 */
public final class EventNames {
    /**
     * Belongs with the rating group further down. Declaring it before the constructor makes no
     * difference, because compile-time constants do not depend on declaration order.
     */
    @NotNull
    public static final String ratingFormClose = "rating_form.close";

    private EventNames() {}

    // ========== 评分相关 ==========
    @NotNull
    public static final String ratePopUpShow = "rate-pop-up.show";
    @NotNull
    public static final String ratePopUpClickLike = "rate-pop-up.click-like";
    @NotNull
    public static final String ratePopUpClickDislike = "rate-pop-up.click-dislike";
    @NotNull
    public static final String ratingFormShow = "rating_form.show";
    @NotNull
    public static final String ratePopUpClose = "rate-pop-up.close";
    @NotNull
    public static final String ratingFormSubmit = "rating_form.submit";

    // ========== 新商品弹窗相关 ==========
    @NotNull
    public static final String newGoodsPop = "new_goods_pop";
    @NotNull
    public static final String newGoodsPopOrder = "new_goods_pop.order";
    @NotNull
    public static final String newGoodsPopPay = "new_goods_pop.pay";
    @NotNull
    public static final String newGoodsNoPopOrder = "new_goods_no_pop.order";
    @NotNull
    public static final String newGoodsNoPopPay = "new_goods_no_pop.pay";

    // ========== 广告 SDK 相关埋点 ==========

    @NotNull
    public static final String adsdkSetupSuccess = "adsdk_setup_success";
    @NotNull
    public static final String globalConfigRequestSuccess = "global_config_request_success";
    @NotNull
    public static final String splashAdRequest = "splash_ad_request";
    @NotNull
    public static final String splashAdRequestSuccess = "splash_ad_request_success";
    @NotNull
    public static final String splashAdRequestFail = "splash_ad_request_fail";
    @NotNull
    public static final String splashAdExposure = "splash_ad_exposure";
    /**
     * This field and adChannel hold bare underscore words, not the dotted or verb-style event
     * names around them. They read as parameter keys that go with an event, not as events
     * themselves.
     */
    @NotNull
    public static final String adPositionId = "ad_position_id";
    @NotNull
    public static final String adChannel = "ad_channel";
    /**
     * These are the strings "1" and "2", not ints. A comparison against them must use
     * String.equals, and comparing with the number 1 never matches.
     */
    @NotNull
    public static final String typeOne = "1";
    @NotNull
    public static final String typeTwo = "2";

    // ========== 引导页埋点 ==========
    @NotNull
    public static final String showGuidePage1 = "show_guide_page_1";
    @NotNull
    public static final String showGuidePage2 = "show_guide_page_2";
    @NotNull
    public static final String showGuidePage3 = "show_guide_page_3";

    @NotNull
    public static final String paySuccess = "pay_success";
    /**
     * Like adPositionId, these hold short key words without separators. vipCenterOrderTag is
     * "vipcenterorder" with no dot, so it is a different string from vipCenterOrder
     * ("vipcenter.order") and the two cannot stand in for each other.
     */
    @NotNull
    public static final String pageKey = "page";
    @NotNull
    public static final String vipCenterOrderTag = "vipcenterorder";

    /**
     * These two are short values ("cold", "hot"), not event names. They sit beside homeEnter and
     * ringEnter, which are dotted event names.
     */
    @NotNull
    public static final String coldLaunch = "cold";
    @NotNull
    public static final String hotLaunch = "hot";
    @NotNull
    public static final String homeEnter = "home.enter";
    @NotNull
    public static final String ringEnter = "ring.enter";

    /**
     * adFrom, sourceKey and isInsideKey are bare lowercase keys. isInsideKey is "isinside" with no
     * capital, so a case-sensitive lookup for "isInside" does not find it.
     */
    @NotNull
    public static final String adFrom = "ad_from";
    @NotNull
    public static final String sourceKey = "source";
    @NotNull
    public static final String isInsideKey = "isinside";
    @NotNull
    public static final String vipCenterOpen = "vipcenter.open";
    @NotNull
    public static final String vipCenterOrder = "vipcenter.order";
    @NotNull
    public static final String vipCenterPay = "vipcenter.pay";
    @NotNull
    public static final String vipCenterClose = "vipcenter.close";

    /**
     * The splash variants spell their prefix "splash_vip_center" with underscores, while the plain
     * variants use "vipcenter". A splash name is not the plain name with a prefix added, so
     * neither can be built from the other by concatenation.
     */
    @NotNull
    public static final String splashVipCenterOpen = "splash_vip_center.open";
    @NotNull
    public static final String splashPaySuccess = "splash_pay_success";
    @NotNull
    public static final String splashVipCenterOrder = "splash_vip_center.order";

    @NotNull
    public static final String splashVipCenterOrderButtonClick = "splash_vip_center.order.button_click";
    @NotNull
    public static final String vipCenterOrderButtonClick = "vipcenter.order.button_click";
    /**
     * The numbered pop-up names end in ".1" and ".2". They extend vipCenterOrder by a dotted path,
     * so the whole string is fixed and cannot be split into parts.
     */
    @NotNull
    public static final String vipCenterOrderPopUp1 = "vipcenter.order.pop-up.1";
    @NotNull
    public static final String vipCenterOrderPopUp2 = "vipcenter.order.pop-up.2";

    @NotNull
    public static final String splashVipCenterOrderPopUp1 = "splash_vip_center.order.pop-up.1";
    @NotNull
    public static final String packageUpgradeOneTimePaySuccess = "package_upgrade_one_time_pay_success";
    @NotNull
    public static final String splashVipCenterOrderPopUp2 = "splash_vip_center.order.pop-up.2";
    @NotNull
    public static final String packageUpgradeOneTimePayClick = "package_upgrade_one_time_pay_click";
    @NotNull
    public static final String splashVipCenterPay = "splash_vip_center.pay";
    @NotNull
    public static final String appLaunch = "app_launch";
    @NotNull
    public static final String splashVipCenterClose = "splash_vip_center.close";
    @NotNull
    public static final String fakeUninstallClick = "fake_uninstall.click";
    @NotNull
    public static final String requestSplashAd = "request_splash_ad";
    @NotNull
    public static final String showSplashAd = "show_splash_ad";
    /**
     * Unlike its neighbours, this value mixes upper and lower case, and string matching is
     * case-sensitive. It must be used exactly as written.
     */
    @NotNull
    public static final String accreditPopAgreeClick = "AccreditPopuagree.button.click";
    @NotNull
    public static final String guidePageShow = "guide_page.show";
    @NotNull
    public static final String visitSplashVipCenter = "visit_splash_vip_center";
    @NotNull
    public static final String visitVipCenter = "visit_vip_center";

    @NotNull
    public static final String videoAdShow = "video_ad.show";
    @NotNull
    public static final String videoAdShowComplete = "video_ad.show.complete";

    /**
     * Every field is static, so this single shared instance carries no state. Accessing a field
     * through it or through the class gives the same value.
     */
    @NotNull
    public static final EventNames INSTANCE = new EventNames();
}
