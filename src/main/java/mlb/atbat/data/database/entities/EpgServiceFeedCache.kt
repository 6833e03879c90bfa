/*
 * Room entity that caches one media feed of a game for one user. It is indexed separately on
 * gamePk and on userId to serve the feed lookup.
 */
package mlb.atbat.data.database.entities

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "tblEpgServiceFeeds",
    indices = [
        Index(value = ["gamePk"]),
        Index(value = ["userId"])
    ]
)
/**
 * When not supplied, time defaults to the moment of construction in epoch milliseconds.
 */
class EpgServiceFeedCache(
    val gamePk: Int,
    val userId: String,
    val contentId: String,
    val mediaType: String,
    val mediaFeedType: String,
    val mediaFeedSubType: String,
    val isBlackedOut: Boolean,
    val isEntitled: Boolean,
    val time: Long = System.currentTimeMillis()
)
