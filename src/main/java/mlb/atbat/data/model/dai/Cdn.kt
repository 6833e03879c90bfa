/*
 * Serializable immutable record of a name, delivery prefix and token, compared by value.
 */
package mlb.atbat.data.model.dai

import kotlinx.serialization.Serializable

@Serializable
data class Cdn(
    val name: String,
    val deliveryPrefix: String,
    val token: String
)
