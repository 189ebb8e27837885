package app.model

/**
 * Defaults to resultCode 0, mType "2" and mSuccessType 0.
 */
data class AuthFailedResultBean(
    var resultCode: Int = 0,
    var mType: String? = "2",
    var mSuccessType: Int = 0
)
