package callback

/**
 * 服务中心异步结果回调：成功时给出结果，失败时给出异常。
 */
interface PayCallback<T> {
    fun onSuccess(t: T)

    fun onError(e: Throwable)

    /** The request starts and ends (after onSuccess or onError); callers that show a loading state override them. */
    fun onStart() {}

    fun onFinish() {}
}
