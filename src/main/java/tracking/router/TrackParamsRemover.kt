/*
 * Gives subclasses TrackParams extension functions that delegate to clear, keepOnly and remove;
 * @JvmName fixes their JVM method names.
 */
package tracking.router

abstract class TrackParamsRemover : TrackParamsEditor {

    @JvmName("removeAll")
    fun TrackParams.removeAll(): TrackParams {
        return clear()
    }

    @JvmName("removeAndKeep")
    fun TrackParams.removeAndKeep(vararg keepKeys: String): TrackParams {
        return keepOnly(*keepKeys)
    }

    @JvmName("removeKey")
    fun TrackParams.removeKey(key: String): TrackParams {
        return remove(key)
    }
}
