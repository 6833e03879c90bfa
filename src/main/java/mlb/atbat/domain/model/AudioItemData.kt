/*
 * Holds per-feed audio details such as entitlement, language, team and favorite priority.
 */
package mlb.atbat.domain.model

import mlb.atbat.domain.enumerable.Language

data class AudioItemData (
    val mediaId: String,
    val isEntitled: Boolean,
    val feedType: MediaFeedType,
    val language: Language,
    val callSign: String,
    val clubId: String,
    val teamNickname: String,
    val favoritePriority: Int,
    val feedLabel: String,
    var isActive: Boolean
)
