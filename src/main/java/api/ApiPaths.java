/*
 * Holds the relative request paths for the app's server endpoints as string constants, covering
 * member goods, payment and zero-amount orders, order status, introduction content, compliance
 * text, alarm records, points goods and a wheel draw. Each path is a fixed literal, so callers
 * read the static fields directly.
 */
package api;

import org.jetbrains.annotations.NotNull;

/**
 * 接口路径常量
 */
public final class ApiPaths {
    public static final @NotNull String MEMBER_GOODS_LIST = "/open/common/member/goodsList";
    public static final @NotNull String WECHAT_PAY_ORDER = "/open/common/order/wechatPayOrder";
    /**
     * Overdue payment paths use the /open/overdue/open/ prefix instead of /open/common/, so they
     * differ from their common twins by more than one segment.
     */
    public static final @NotNull String OVERDUE_WECHAT_PAY_ORDER = "/open/overdue/open/order/wechatPayOrder";
    public static final @NotNull String ALI_PAY_ORDER = "/open/common/order/aliPayOrder";
    public static final @NotNull String OVERDUE_ALI_PAY_ORDER = "/open/overdue/open/order/aliPayOrder";
    public static final @NotNull String HUAWEI_PAY_ORDER = "/open/common/order/huaweiPayOrder";
    public static final @NotNull String UNIFIED_VERIFY = "/open/common/unified/verify";

    public static final @NotNull String INTRODUCTION_PICTURE_LIST = "/open/common/introduction/picture/list";
    public static final @NotNull String INTRODUCTION_TEXT_LIST = "/open/common/introduction/text/list";
    public static final @NotNull String ORDER_STATUS = "/open/common/order/get/status";

    public static final @NotNull String RING_PAY_ORDER = "/open/common/order/ringPayOrder";
    public static final @NotNull String MEMBER_COMPLIANCE = "/open/common/member/getCompliance";
    public static final @NotNull String FORMAT_MEMBER_COMPLIANCE = "/open/common/member/formatCompliance";
    public static final @NotNull String MEMBER_GOODS_DETAIL = "/open/common/member/goodsDetail";

    public static final @NotNull String ALARM_EVENT_RECORD = "/open/common/alarm/event/record";

    public static final @NotNull String ZERO_ORDER = "/open/common/order/zeroOrder";

    public static final @NotNull String INTEGRAL_GOODS_LIST = "/open/common/integral/goods/list";

    // 转盘
    public static final @NotNull String WHEEL_EXECUTE = "/marketing/v1/wheel/execute";

    /**
     * The implicit constructor stays public, so this is one shared instance, not the only one
     * possible.
     */
    public static final @NotNull ApiPaths INSTANCE = new ApiPaths();
}
