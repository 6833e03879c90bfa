/*
 * Room entity that caches the list of status codes for a game and a user, indexed separately on
 * each.
 */
package mlb.atbat.data.database.entities

import androidx.room.Entity
import androidx.room.Index

import mlb.atbat.data.enumerable.EpgServiceResultStatus

@Entity(
    tableName = "tblEpgServiceStatusCodes",
    indices = [
        Index(value = ["gamePk"]),
        Index(value = ["userId"])
    ]
)
/**
 * statusCodes defaults to a one-element list holding the code of
 * BLACKOUT_STATUS_COULD_NOT_BE_DETERMINED, so a row created without codes carries that status
 * instead of an empty list.
 */
class EpgServiceStatusCodesCache(
    var gamePk: Int,
    var userId: String = "",
    var statusCodes: List<Int> = listOf(EpgServiceResultStatus.BLACKOUT_STATUS_COULD_NOT_BE_DETERMINED.code),
    val time: Long = System.currentTimeMillis()
)
