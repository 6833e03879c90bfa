/*
 * Pairs an optional method with an href, each defaulting to null.
 */
package mlb.atbat.data.model

data class ExpirePassword(
    val method: String? = null,
    val href: String? = null,
)
