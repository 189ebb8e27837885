/*
 * Network-failure case of the sealed AppException hierarchy, carrying only a message.
 */
package exception

class NetworkException(override val message: String) : AppException(message)
