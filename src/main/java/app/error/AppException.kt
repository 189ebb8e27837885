package app.error

/**
 * 业务相关异常类
 */
class AppException(message: String) : Exception(message)
