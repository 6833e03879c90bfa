/*
 * Turns a kotlinx-serialization top navigation config into a map from each origin AppLocation to
 * the TopNavBar shown there, converting every name string through AppLocation.fromString and every
 * show value through DestinationShow.fromString.
 */
package mlb.atbat.data.config

import kotlinx.serialization.Serializable
import mlb.atbat.domain.enumerable.AppLocation
import mlb.atbat.domain.model.config.Destination
import mlb.atbat.domain.model.config.DestinationShow
import mlb.atbat.domain.model.config.TopNavBar

/**
 * Defaults to no contexts, so a missing contexts key yields an empty map.
 */
@Serializable
data class TopNavBarConfig(val contexts: List<TopNavBarContext> = listOf())

fun TopNavBarConfig.toTopNavBarMap(): Map<AppLocation, TopNavBar> {
    /**
     * associate keeps the last pair for a repeated key, so a later context whose origin maps to
     * the same AppLocation replaces an earlier one.
     */
    return contexts.associate {
        val name = AppLocation.fromString(it.origin)
        val left = it.destinations.left.map { AppLocation.fromString(it) }
        val right = it.destinations.right.map { AppLocation.fromString(it) }

        val start = it.destinations.start.map {
            Destination(
                location = AppLocation.fromString(it.name),
                show = DestinationShow.fromString(it.show),
            )
        }
        val end = it.destinations.end.map {
            Destination(
                location = AppLocation.fromString(it.name),
                show = DestinationShow.fromString(it.show),
            )
        }

        name to TopNavBar(
            left = left,
            right = right,
            start = start,
            end = end,
            showLogo = it.showLogo,
        )
    }
}
