package api;

import fn.l_2;

/**
 * 接口路径常量
 */
public final class ApiPaths {
    /**
     * Every path is relative to the server base and starts with "/".
     */
    public static final @l_2 String MEMBER_GOODS_LIST = "/open/common/member/goodsList";
    public static final @l_2 String WECHAT_PAY_ORDER = "/open/common/order/wechatPayOrder";
    /**
     * Overdue payment paths sit under "/open/overdue/open/", not "/open/common/", so they are
     * separate endpoints from their common counterparts.
     */
    public static final @l_2 String OVERDUE_WECHAT_PAY_ORDER = "/open/overdue/open/order/wechatPayOrder";
    public static final @l_2 String ALI_PAY_ORDER = "/open/common/order/aliPayOrder";
    public static final @l_2 String OVERDUE_ALI_PAY_ORDER = "/open/overdue/open/order/aliPayOrder";
    public static final @l_2 String HUAWEI_PAY_ORDER = "/open/common/order/huaweiPayOrder";
    public static final @l_2 String UNIFIED_VERIFY = "/open/common/unified/verify";

    public static final @l_2 String INTRODUCTION_PICTURE_LIST = "/open/common/introduction/picture/list";
    public static final @l_2 String INTRODUCTION_TEXT_LIST = "/open/common/introduction/text/list";
    public static final @l_2 String ORDER_STATUS = "/open/common/order/get/status";

    public static final @l_2 String RING_PAY_ORDER = "/open/common/order/ringPayOrder";
    public static final @l_2 String MEMBER_COMPLIANCE = "/open/common/member/getCompliance";
    public static final @l_2 String FORMAT_MEMBER_COMPLIANCE = "/open/common/member/formatCompliance";
    public static final @l_2 String MEMBER_GOODS_DETAIL = "/open/common/member/goodsDetail";

    public static final @l_2 String ALARM_EVENT_RECORD = "/open/common/alarm/event/record";

    /**
     * Zero orders have their own path, apart from the WeChat, Alipay, Huawei and ring pay orders.
     */
    public static final @l_2 String ZERO_ORDER = "/open/common/order/zeroOrder";

    public static final @l_2 String INTEGRAL_GOODS_LIST = "/open/common/integral/goods/list";

    // 转盘
    public static final @l_2 String WHEEL_EXECUTE = "/marketing/v1/wheel/execute";

    /**
     * The class holds only constants, so this single instance carries no state.
     */
    public static final @l_2 ApiPaths INSTANCE = new ApiPaths();
}
