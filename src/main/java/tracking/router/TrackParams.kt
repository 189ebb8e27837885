/*
 * Keeps a mutable string-to-string parameter table that callers edit in chains, since every
 * mutator returns this same instance. Values are stored as their toString() text, so a null value
 * is stored as "null". asMap hands out the live backing map, not a copy.
 */
package tracking.router

class TrackParams {
    private val params = mutableMapOf<String, String>()

    // 获取指定key的值
    fun get(key: String): String? {
        return params[key]
    }

    /**
     * 删除指定key
     * @param key 需要删除的key
     */
    fun remove(key: String): TrackParams {
        params.remove(key)
        return this
    }

    /**
     * 仅保留指定的key，删除其他所有field
     * @param keepKeys 需要保留的key的可变参数
     */
    fun keepOnly(vararg keepKeys: String): TrackParams {
        // Matching entries are collected first and the map is refilled afterwards, because
        // removing from params while iterating it would throw ConcurrentModificationException.
        val keepSet = mutableMapOf<String, String>()
        params.forEach { entry ->
            if (keepKeys.contains(entry.key)) {
                keepSet[entry.key] = entry.value
            }
        }
        params.run {
            clear()
            putAll(keepSet)
        }
        return this
    }

    /**
     * 删除所有field
     */
    fun clear(): TrackParams {
        params.clear()
        return this
    }

    fun put(key: String, value: Any?): TrackParams {
        params[key] = value.toString()
        return this
    }

    fun putAll(params: Map<String, String>): TrackParams {
        this.params.putAll(params)
        return this
    }

    // 返回内部持有的参数表
    fun asMap(): Map<String, String> {
        return params
    }

    override fun toString(): String {
        return params.toString()
    }
}
