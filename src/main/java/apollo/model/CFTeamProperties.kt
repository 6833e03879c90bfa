/*
 * Serializable holder for an optional firstPitch value, which is null when absent from the input.
 */
package apollo.model

import kotlinx.serialization.Serializable

@Serializable
data class CFTeamProperties(
	val firstPitch: CFTeamColors? = null
)
