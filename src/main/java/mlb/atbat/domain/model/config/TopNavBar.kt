/*
 * Describes the top navigation bar's start and end destinations and whether a logo appears.
 */
package mlb.atbat.domain.model.config

import mlb.atbat.domain.enumerable.AppLocation

/**
 * Every field has a default, so a bar can be built from any subset.
 */
data class TopNavBar(
    @Deprecated("Use start instead")
    val left: List<AppLocation> = emptyList(),
    @Deprecated("Use end instead")
    val right: List<AppLocation> = emptyList(),
    val start: List<Destination> = emptyList(),
    val end: List<Destination> = emptyList(),
    val showLogo: Boolean = false
)
