/*
 * Holds an optional href string that defaults to null.
 */
package mlb.atbat.data.model

data class Self(
    val href: String? = null
)
