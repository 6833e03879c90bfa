package main.java.mlb.atbat.domain.exception

/**
 * Exception for errors that occur during ability cache operations.
 *
 * @param message A descriptive message for the error.
 * @param cause The underlying throwable that caused this exception, if any.
 */
class AbilityCacheException(message: String, cause: Throwable? = null) : Exception(message, cause)
