/*
 * Sealed hierarchy of authentication failures, so a when over it can be exhaustive; both cases
 * carry a message and optional cause.
 */
package mlb.atbat.domain.exception

sealed class AtBatAuthenticationException(message: String, cause: Throwable? = null) : Exception(message, cause) {

    class SessionInfoError(message: String, cause: Throwable? = null) : AtBatAuthenticationException(message, cause)

    class UnknownAuthError(message: String, cause: Throwable? = null) : AtBatAuthenticationException(message, cause)
}
