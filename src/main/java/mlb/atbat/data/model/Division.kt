/*
 * Holds a serializable division: id is required, and missing names decode as null.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Division(
    val id: Int,
    val name: String? = null,
    val nameShort: String? = null
)
