/*
 * Shared string and number constants for products and orders: product kinds, the member upgrade
 * type, payment states, signing states, receipt states, three mode numbers, the payment channel
 * list and two result codes. Every value is a compile-time constant, so code compares against them
 * directly.
 */
package app.route2;

import org.jetbrains.annotations.NotNull;

/**
 * 商品常量类
 */
public final class ProductConstants {

    public static final @NotNull String MEMBER = "member"; // 会员
    public static final @NotNull String INTEGRAL = "integral"; // 积分
    public static final @NotNull String RING = "ring"; // 铃声

    public static final @NotNull String MEMBER_UPGRADE = "memberUpgrade"; // 会员升级

    public static final @NotNull String UNPAID = "unpaid"; // 未支付
    public static final @NotNull String CANCELED = "canceled"; // 已取消
    public static final @NotNull String PAID = "paid"; // 已支付

    public static final @NotNull String UNSIGNED = "unsigned"; // 未签约
    public static final @NotNull String SIGNED = "signed"; // 已签约
    public static final @NotNull String TERMINATED = "terminated"; // 已解除签约

    public static final @NotNull String NOT_RECEIVED = "notReceived"; // 未收货
    public static final @NotNull String RECEIVED = "received"; // 已收货

    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_ONE = 1;

    /**
     * Payment channels as one comma-separated string holding two channel codes.
     */
    public static final @NotNull String PAY_CHANNELS = "alijx,wxjx";

    public static final int CODE_9901 = 9901;
    public static final int CODE_9902 = 9902;

    /**
     * Single shared instance; all members are static constants, so it carries no state of its own.
     */
    public static final @NotNull ProductConstants INSTANCE = new ProductConstants();

}
