/*
 * Titled group of topics with optional image that may start expanded.
 */
package mlb.atbat.domain.model

data class PushNotificationTopicsForTeams(
    val title: String,
    val imageName: String?,
    val items: List<PushNotificationTopic>,
    val expandedByDefault: Boolean,
)
