package util.hook

object MainThreadPoster {
    /**
     * 向主线程投递任务的接口
     */
    interface Poster {
        /**
         * @param action 要执行的任务
         */
        fun post(action: Runnable)
    }

    /**
     * Null by default. Tasks posted before assignment are lost, not queued.
     */
    var poster: Poster? = null

    /**
     * 调用注入的 poster.post；未设置 poster 时忽略该任务。
     * @param action 要投递到主线程的任务
     */
    fun post2(action: Runnable) {
        poster?.post(action)
    }
}
