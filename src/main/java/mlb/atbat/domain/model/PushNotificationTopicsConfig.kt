/*
 * Push topic configuration holding topic templates and language extensions, both empty by default.
 */
package mlb.atbat.domain.model

data class PushNotificationTopicsConfig(
    val availableNotificationTopicsTemplate: List<AvailableNotificationTopicsTemplate> = emptyList(),
    val languageExtensions: List<LanguageExtensions> = emptyList()
)
