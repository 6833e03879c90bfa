/*
 * Holds two optional color strings, both defaulting to null, and is serializable with
 * kotlinx.serialization.
 */
package apollo.model

import kotlinx.serialization.Serializable

@Serializable
data class CFTeamColors(
        val primary: String? = null,
        val secondary: String? = null
)
