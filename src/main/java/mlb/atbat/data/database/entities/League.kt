/*
 * Pairs a league id with its name; either may be null.
 */
package mlb.atbat.data.database.entities

data class League(
    val id: Int?,
    val name: String?
)
