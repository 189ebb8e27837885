/*
 * A no-argument function object that calls `autoSelectAndPay` on its activity.
 */
package com.elvivan.lib_vip.activity

internal class ActivityReloadAction(private val activity: BaseVIPCenterMVPActivity<*, *, *>) :
    () -> Unit {
    override fun invoke() = activity.autoSelectAndPay()
}
