/*
 * Reads the stored EPG status codes for one game and user and parses them with fromStatusCodes. It
 * returns null when no row or no codes exist.
 */
package mlb.atbat.data.adapter

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import mlb.atbat.data.enumerable.EpgServiceResultStatus

internal suspend fun GameSportsDataApiAdapter.epgStatusList(
    gamePk: Int,
    userId: String,
): List<EpgServiceResultStatus>? = withContext(coroutineContext) {
    databaseSource.epgServiceStatusCodesDao().getStatus(gamePk, userId)?.statusCodes?.let(EpgServiceResultStatus.Companion::fromStatusCodes)
}
