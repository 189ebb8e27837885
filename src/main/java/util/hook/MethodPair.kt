/*
 * Groups three reflected methods: an original, a target and an optional backup.
 */
package util.hook

import java.lang.reflect.Method

class MethodPair(
    val originalMethod: Method,
    val targetMethod: Method,
    val backupMethod: Method?
)
