/*
 * Pairs an optional method string with an optional href, both defaulting to null.
 */
package mlb.atbat.data.model

data class ResetPassword(
    val method: String? = null,
    val href: String? = null
)
