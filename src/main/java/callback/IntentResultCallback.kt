package callback

/**
 * 页面返回结果回调：resultCode 与返回的 Intent。
 */
fun interface IntentResultCallback<in C, in D> {
    fun onResult(resultCode: C, data: D)
}
