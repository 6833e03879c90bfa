/*
 * Serializable league whose id and name each default to null when absent.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
data class League(
    val id: Int? = null,
    val name: String? = null
)
