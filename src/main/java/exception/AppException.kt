package exception

/**
 * 统一处理不合理异常.
 */
sealed class AppException(override val message: String) : RuntimeException()
