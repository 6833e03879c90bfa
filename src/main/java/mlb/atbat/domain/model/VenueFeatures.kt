/*
 * Two boolean flags for a venue, location and timezone, both defaulting to false.
 */
package mlb.atbat.domain.model

data class VenueFeatures(
    val location: Boolean = false,
    val timezone: Boolean = false
)
