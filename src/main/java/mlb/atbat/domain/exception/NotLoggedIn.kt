/*
 * Open IllegalStateException subtype, so any handler catching IllegalStateException also catches
 * it.
 */
package mlb.atbat.domain.exception

open class NotLoggedIn(message: String, cause: Throwable?): IllegalStateException(
    message, cause
)
