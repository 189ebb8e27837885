package app.bridge

/** One share's outcome: exactly one of these is called. */
interface ShareCallback {
    fun onSuccess()

    fun onCancel()

    fun onFailure(errCode: Int, errMsg: String?)
}
