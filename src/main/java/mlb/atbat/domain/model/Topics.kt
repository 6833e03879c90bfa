/*
 * Holds a topic's tag id, display name and subscription flag, which defaults to unsubscribed.
 */
package mlb.atbat.domain.model

data class Topics(val tag_id: String, val displayName: DisplayName, val isSubscribed: Boolean = false)
