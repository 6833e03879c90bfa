/*
 * Holds an optional method and href pair; both default to null.
 */
package mlb.atbat.data.model

data class ForgotPassword(
    val method: String? = null,
    val href: String? = null
)
