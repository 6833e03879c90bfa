@file:JvmName("ExceptionsKt")

package mlb.atbat.util

/**
 * This is a simple function that creates a runtime exception with the given message.
 */
fun runtimeException(message:String? = null): RuntimeException {
    // This only builds the exception; the caller must throw it. A null message is allowed.
    return RuntimeException(message)
}
