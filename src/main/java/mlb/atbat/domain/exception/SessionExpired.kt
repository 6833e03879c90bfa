/*
 * Subtype of NotLoggedIn, so NotLoggedIn handlers also catch it; cause is optional.
 */
package mlb.atbat.domain.exception

class SessionExpired(message: String, cause: Throwable? = null) : NotLoggedIn(message, cause)
