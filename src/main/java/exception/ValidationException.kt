/*
 * Validation-failure case of the sealed AppException hierarchy, carrying only a message.
 */
package exception

class ValidationException(override val message: String) : AppException(message)
