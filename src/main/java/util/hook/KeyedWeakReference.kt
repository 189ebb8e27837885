package util.hook

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * 带 key 的弱引用
 */
class KeyedWeakReference<T>(
    referent: T,
    queue: ReferenceQueue<in T>,
    val key: String
) : WeakReference<T>(referent, queue)
