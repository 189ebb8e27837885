/*
 * Carries a subscription call's result, a code, a message and two flags, and its toString prints
 * every field under a fixed label.
 */
package app.subscribe

data class SubscribeResult(
    /**
     * 返回码
     */
    val code: Int,
    /**
     * 返回消息
     */
    val msg: String,
    /**
     * 是否能返回
     */
    val isCanGoBack: Boolean,
    val isPullClient: Boolean
) {

    override fun toString(): String {
        return "RingMemberSubscribeResultBean(code=$code, msg=$msg, isCanGoBack=$isCanGoBack, isPullClient=$isPullClient)"
    }

}
