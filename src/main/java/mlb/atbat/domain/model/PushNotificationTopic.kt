/*
 * Topic keyed by tag id; isSubscribed is a var defaulting false, so toggling it changes equality
 * and hash.
 */
package mlb.atbat.domain.model

data class PushNotificationTopic(val tagId: String, val displayName: String, var isSubscribed: Boolean = false)
