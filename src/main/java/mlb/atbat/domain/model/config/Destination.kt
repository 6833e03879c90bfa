/*
 * Pairs an app location with the rule deciding when it is shown.
 */
package mlb.atbat.domain.model.config

import mlb.atbat.domain.enumerable.AppLocation

data class Destination(
    val location: AppLocation,
    val show: DestinationShow
)
