/*
 * Serializable wrapper that nests an optional CFTeamProperties under properties, which defaults to
 * null.
 */
package apollo.model

import kotlinx.serialization.Serializable

@Serializable
data class CFTeamPropertiesColors(
	val properties: CFTeamProperties? = null
)
