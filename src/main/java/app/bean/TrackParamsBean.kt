/*
 * Feeds an optional string map into each TrackParams passed to applyParams.
 */
package app.bean

import tracking.router.TrackParams
import tracking.router.TrackParamsRemover

class TrackParamsBean : TrackParamsRemover() {
    var params: Map<String, String>? = null

    override fun applyParams(params: TrackParams) {
        // The labeled this picks the property over the same-named parameter, and a null map adds
        // nothing.
        this@TrackParamsBean.params?.let(params::putAll)
    }
}
