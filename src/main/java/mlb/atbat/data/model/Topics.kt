/*
 * Topic entry for kotlinx serialization; isSubscribed falls back to false when the input omits it.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Topics(
    val tag_id: String,
    val displayName: DisplayName,
    val isSubscribed: Boolean = false
)
