/*
 * Serializable navigation destination holding two required strings, name and show.
 */
package mlb.atbat.data.config

import kotlinx.serialization.Serializable

@Serializable
data class TopNavBarDestination(
    val name: String,
    val show: String,
)
