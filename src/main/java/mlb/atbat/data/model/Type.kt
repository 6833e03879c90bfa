/*
 * Wraps one optional href, which is null when it is not given.
 */
package mlb.atbat.data.model

data class Type(
    val href: String? = null,
)
