/*
 * Delivers one result of any type T through a single method, so a lambda can serve as the
 * callback.
 */
package callback

/**
 * 单个结果的回调（旧版认证失败页使用）。
 */
fun interface BooleanCallback<T> {
    fun onResult(result: T)
}
