// Stands in for the Tracker library (com.dylanc.tracker, JitPack only), under the member names its callers use:
// a page node per activity, thread nodes passed on to the pages it opens, and the params carried by the intent
// ("track_params", "track_thread_nodes") read back by the next page.
package com.dylanc.tracker

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import tracking.router.TrackParams
import tracking.router.TrackParamsEditor
import java.util.WeakHashMap

object Tracker {
    private val pageNodes = WeakHashMap<Activity, TrackParamsEditor>()
    private val threadNodes = WeakHashMap<Activity, MutableList<TrackParamsEditor?>>()

    /** Sets the activity's page node. */
    @JvmStatic
    fun v(activity: Activity, node: TrackParamsEditor) {
        pageNodes[activity] = node
    }

    /** Adds a thread node: it fills this page's params and those of the pages opened from it. */
    @JvmStatic
    fun o(activity: Activity, node: TrackParamsEditor) {
        threadNodes(activity).add(node)
    }

    /** The params of a view's page: its thread nodes, then its page node. */
    @JvmStatic
    fun b(view: View): Map<String, String> {
        val activity = activityOf(view) ?: return HashMap()
        val params = TrackParams()
        threadNodes(activity).forEach { it?.applyParams(params) }
        pageNodes[activity]?.applyParams(params)
        return HashMap(params.asMap())
    }

    /** The thread nodes of a view's page. */
    @JvmStatic
    fun c(view: View): List<TrackParamsEditor?> = activityOf(view)?.let { threadNodes(it) } ?: emptyList()

    /** Puts the activity's params and thread nodes on the intent of the page it opens. */
    @JvmStatic
    fun l(intent: Intent, activity: Activity): Intent {
        val view = activity.window.decorView
        return intent.putExtra("track_params", HashMap(b(view)))
            .putExtra("track_thread_nodes", c(view).map { it?.javaClass?.name }.toString())
    }

    /** Posts an event. No handler is registered in the app (its EventLogRouter drops events), so it goes nowhere. */
    @JvmStatic
    fun i(activity: Activity, eventId: String, vararg nodeClasses: Class<out TrackParamsEditor>) {
    }

    /** The referrer's params carried by the activity's intent. */
    internal fun referrerParams(activity: Activity): Map<*, *> =
        activity.intent?.getSerializableExtra("track_params") as? Map<*, *> ?: emptyMap<String, String>()

    private fun threadNodes(activity: Activity) = threadNodes.getOrPut(activity) {
        // Nodes passed on by the referrer, named by class ("[a.B, null]"), are made again here.
        activity.intent?.getStringExtra("track_thread_nodes")?.removeSurrounding("[", "]")
            ?.split(", ")?.filter { it.isNotEmpty() && it != "null" }
            ?.map { Class.forName(it).getDeclaredConstructor().newInstance() as TrackParamsEditor }
            ?.toMutableList<TrackParamsEditor?>() ?: mutableListOf()
    }

    private fun activityOf(view: View): Activity? {
        // The decor view has no activity context: the content view's is taken.
        var context = view.rootView.findViewById<View>(android.R.id.content)?.context ?: view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }
}
