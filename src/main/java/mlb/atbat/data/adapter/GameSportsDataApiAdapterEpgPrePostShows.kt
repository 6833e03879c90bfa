/*
 * Reads the stored pre/post show row for one game and converts it with toShows. It returns null
 * when no row is stored.
 */
package mlb.atbat.data.adapter

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import mlb.atbat.data.database.entities.toShows
import mlb.atbat.data.model.epg.EpgServicePrePostShows

internal suspend fun GameSportsDataApiAdapter.epgPrePostShows(gamePk: Int): EpgServicePrePostShows? = withContext(coroutineContext) {
    databaseSource.epgServicePrePostShowsDao().getShows(gamePk)?.toShows()
}
