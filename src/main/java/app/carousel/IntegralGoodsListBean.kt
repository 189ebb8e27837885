package app.carousel

/** The integral packages (/open/common/integral/goods/list) and the uses left. */
data class IntegralGoodsListBean(
    var remainingCount: Int = 0,
    var goodsList: MutableList<CheckableItem>? = null
)
