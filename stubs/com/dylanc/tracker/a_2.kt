// Stands in for the Tracker library's node builders (com.dylanc.tracker, JitPack only), under the name its callers use.
package com.dylanc.tracker

import android.app.Activity
import tracking.router.TrackParamsEditor

object a_2 {
    /** A page node: the referrer's params renamed by referrerKeyMap (referrer key to this page's key), then pairs. */
    @JvmStatic
    fun g(activity: Activity, referrerKeyMap: Map<String, String>, vararg pairs: Pair<String, Any?>) =
        TrackParamsEditor { params ->
            val referrer = Tracker.referrerParams(activity)
            referrerKeyMap.forEach { (from, to) -> referrer[from]?.let { params.put(to, it) } }
            pairs.forEach { params.put(it.first, it.second) }
        }

    /** A node of fixed params. */
    @JvmStatic
    fun n(vararg pairs: Pair<String, Any?>) = TrackParamsEditor { params -> pairs.forEach { params.put(it.first, it.second) } }
}
