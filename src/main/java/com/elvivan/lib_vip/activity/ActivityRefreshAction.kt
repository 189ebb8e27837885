/*
 * A no-argument function object that calls `payWithSelectedGoods` on its activity.
 */
package com.elvivan.lib_vip.activity

internal class ActivityRefreshAction(private val activity: BaseVIPCenterMVPActivity<*, *, *>) :
    () -> Unit {
    override fun invoke() = activity.payWithSelectedGoods()
}
