/*
 * Describes a country by code and name; sortOrder is null unless given.
 */
package mlb.atbat.domain.model.gaming

data class Country(
    val countryCode: String,
    val name: String,
    val sortOrder: Int? = null
)
