/*
 * Serializable top navigation bar config; a missing showLogo field decodes as false.
 */
package mlb.atbat.data.config

import kotlinx.serialization.Serializable

@Serializable
data class TopNavBarContext(
    val origin: String,
    val destinations: TopNavBarDestinations,
    val showLogo: Boolean = false,
)
