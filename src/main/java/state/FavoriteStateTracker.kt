/*
 * Version counter that bump raises under a lock; readers see it through a volatile field.
 */
package state

/**
 * 曲谱收藏的共享版本号：任一页面改动收藏后加一，其它页面在 onResume 时比较版本决定是否重新加载。
 */
object FavoriteStateTracker {
    @Volatile
    var version: Long = 0L
        private set

    @Synchronized
    fun bump() {
        version++
    }
}
