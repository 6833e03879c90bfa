/*
 * Exception carrying an optional request URL and an HTTP code that defaults to 0.
 */
package mlb.atbat.domain.exception

open class NetworkException(
    message: String? = null,
    cause: Throwable? = null,
    val httpCode: Int = 0,
    val url: String? = null,
) : Exception(message, cause)
