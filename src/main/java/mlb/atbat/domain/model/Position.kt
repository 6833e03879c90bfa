/*
 * Plain value type for a position's code, name, type and abbreviation.
 */
package mlb.atbat.domain.model

data class Position(
    val code: String,
    val name: String,
    val type: String,
    val abbreviation: String
    )
