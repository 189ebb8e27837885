// Stands in for the Tracker library's TrackHandler (com.dylanc.tracker, JitPack only), under the name the tree uses.
package tracking.router

import android.content.Context

interface EventRouter {
    fun track(context: Context, eventId: String, params: Map<String, String>)
}
