/*
 * Carries a list of countries alongside a separate list of provinces.
 */
package mlb.atbat.domain.model.gaming

data class CountryList(val countries: List<Country>, val provinces: List<Province>)
