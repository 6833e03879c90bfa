/*
 * Stores and reads per-media resume positions through the database's svod resume DAO, keyed by
 * media slug. Saving inserts a bookmark entity, and reading returns its last position.
 */
package mlb.atbat.data.repository

import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.database.entities.SvodResumeBookmark
import mlb.atbat.domain.repository.SvodBookmarkRepository

class SvodResumeBookmarkRepository(
    databaseSource: AtBatDatabase
) : SvodBookmarkRepository {

    private val svodTimestampDao = databaseSource.svodResumeDao()

    /**
     * With no stored bookmark for the slug, this returns 0 rather than null.
     */
    override suspend fun getResumeTime(mediaSlug: String): Long =
        svodTimestampDao.getResumeTimeForMedia(mediaSlug)?.lastPositionInVideo ?: 0L

    override suspend fun saveResumeTime(mediaSlug: String, resumeTime: Long) {
        svodTimestampDao.insert(
            SvodResumeBookmark(
                mediaSlug = mediaSlug,
                lastPositionInVideo = resumeTime,
            )
        )
    }
}
