/*
 * Pair of optional method and href strings, both null by default.
 */
package mlb.atbat.data.model

data class Suspend(
    val method: String? = null,
    val href: String? = null,
)
