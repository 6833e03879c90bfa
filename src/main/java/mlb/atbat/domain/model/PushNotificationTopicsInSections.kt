/*
 * Titled section of topics with optional image and no expansion flag.
 */
package mlb.atbat.domain.model

data class PushNotificationTopicsInSections(
    val title: String,
    val imageName: String?,
    val items: List<PushNotificationTopic>
)
