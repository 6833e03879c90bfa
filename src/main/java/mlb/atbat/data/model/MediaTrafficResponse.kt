/*
 * Models a kotlinx.serialization response whose only field is an experience string.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MediaTrafficResponse(val experience: String)
