/*
 * Serializable model of top navigation destinations, split into start and end lists, with
 * deprecated string lists left and right; every list defaults to empty.
 */
package mlb.atbat.data.config

import kotlinx.serialization.Serializable

@Serializable
data class TopNavBarDestinations(
    /**
     * Use start instead
     */
    @Deprecated("Use start instead")
    val left: List<String> = listOf(),

    /**
     * Use end instead
     */
    @Deprecated("Use end instead")
    val right: List<String> = listOf(),

    val start: List<TopNavBarDestination> = listOf(),

    val end: List<TopNavBarDestination> = listOf()
)
