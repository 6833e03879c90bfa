/*
 * Holds a notification topics section decoded by kotlinx.serialization; grouped and imageName take
 * defaults when absent.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AvailableNotificationTopicsTemplate (
    val section: String,
    val name: String,
    val type: String,
    val tagIdPrefix: String,
    val grouped: Boolean = false,
    val imageName: String = "",
    val topics: List<Topics>
)
