/*
 * Converts a cached feed row back into an EpgServiceFeed model; JvmName fixes the name of the Java
 * class that holds the function.
 */
@file:JvmName("EpgServiceFeedCacheKt")

package mlb.atbat.data.database.entities

import mlb.atbat.data.model.epg.EpgServiceFeed

/**
 * Drops gamePk, userId and time, and maps isBlackedOut and isEntitled onto blackedOut and
 * entitled.
 */
fun EpgServiceFeedCache.toFeed(): EpgServiceFeed {
    return EpgServiceFeed(
        contentId = contentId,
        mediaType = mediaType,
        mediaFeedType = mediaFeedType,
        mediaFeedSubType = mediaFeedSubType,
        blackedOut = isBlackedOut,
        entitled = isEntitled,
    )
}
