package audio

/** The answer to a record-audio permission request: whether it is granted. */
fun interface PermissionCallback {
    fun onResult(granted: Boolean)
}
