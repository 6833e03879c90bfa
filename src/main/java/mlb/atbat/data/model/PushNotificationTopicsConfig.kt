/*
 * Serializable notification topic config; both lists default to empty, so input lacking either key
 * still decodes.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PushNotificationTopicsConfig(
    val availableNotificationTopicsTemplate: List<AvailableNotificationTopicsTemplate> = emptyList(),
    val languageExtensions: List<LanguageExtensions> = emptyList(),
)
