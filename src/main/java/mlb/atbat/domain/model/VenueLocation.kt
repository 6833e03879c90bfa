/*
 * Holds a venue's optional city and state fields plus a combined display string.
 */
package mlb.atbat.domain.model

data class VenueLocation(
    val city: String?,
    val state: String?,
    val stateAbbrev: String?
) {
    /**
     * Computed once at construction from city and stateAbbrev only, skipping nulls; city null and
     * stateAbbrev "NY" gives "NY", both null gives an empty string.
     */
    val cityState = listOfNotNull(city, stateAbbrev).joinToString(", ")

}
