package paysign

/** A signing (deduction agreement) request's outcome. */
interface PaySignCallback {
    fun onSuccess()

    fun onFailure(code: Int, msg: String?)
}
