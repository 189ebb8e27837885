// Stands in for the Tracker library's TrackNode (com.dylanc.tracker, JitPack only), under the name the tree uses:
// a node that fills the params of the page or view it is set on.
package tracking.router

fun interface TrackParamsEditor {
    fun applyParams(params: TrackParams)
}
