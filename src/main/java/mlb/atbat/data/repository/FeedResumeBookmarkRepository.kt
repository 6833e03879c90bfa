/*
 * Stores each game's playback resume point through a DAO and publishes that game's absolute
 * timecode through a StateFlow kept in memory. saveFeedBookmark writes a bookmark only when none
 * is cached for the game or the position moved by at least SAVE_DELAY, while forceSaveFeedBookmark
 * always writes. Both then push the absolute point into the game's flow. getTimecodeFlow builds a
 * game's flow from the stored bookmark once and reuses it afterwards.
 */
package mlb.atbat.data.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.database.daos.FeedResumeBookmarkDao
import mlb.atbat.data.database.entities.FeedResumeBookmark
import mlb.atbat.domain.model.ResumeBookmark
import mlb.atbat.domain.repository.FeedBookmarkRepository
import org.joda.time.DateTime
import kotlin.math.abs

class FeedResumeBookmarkRepository(databaseSource: AtBatDatabase) : FeedBookmarkRepository {

    private val timestampDao: FeedResumeBookmarkDao = databaseSource.feedResumeDao()
    /**
     * Holds the last bookmark written per game by this instance; it is filled only by
     * saveBookmark, never from the database, and serves only to throttle saves.
     */
    private var cachedLastBookmark: MutableMap<Int, FeedResumeBookmark?> = mutableMapOf()
    private val timecodeFlows: MutableMap<Int, MutableStateFlow<DateTime?>> = mutableMapOf()

    override suspend fun getResumeBookmark(gamePk: Int): ResumeBookmark? =
        timestampDao.getResumeTimeForGame(gamePk)?.let {
            toResumeBookmark(it)
        }

    override suspend fun getTimecodeFlow(gamePk: Int): StateFlow<DateTime?> {
        // A flow already created by emitTimecode after a save is returned as it is, so the
        // database is not read.
        if (timecodeFlows.containsKey(gamePk)) {
            return timecodeFlows[gamePk]!!
        }

        val absolutePoint = getResumeBookmark(gamePk)?.absolutePoint
        val stateFlow = MutableStateFlow(absolutePoint)
        stateFlow.emit(absolutePoint)
        timecodeFlows[gamePk] = stateFlow

        return stateFlow
    }

    override suspend fun forceSaveFeedBookmark(gamePk: Int,resumeBookmark: ResumeBookmark) {
        saveBookmark(gamePk,resumeBookmark)
        emitTimecode(resumeBookmark.absolutePoint, gamePk)
    }

    override suspend fun saveFeedBookmark(gamePk: Int, resumeBookmark: ResumeBookmark) {
        if (shouldSaveNewBookmark(gamePk, resumeBookmark)) {
            saveBookmark(gamePk,resumeBookmark)
        }
        // always emit, even when the bookmark itself isn't saved
        emitTimecode(resumeBookmark.absolutePoint, gamePk)
    }

    private fun saveBookmark(gamePk: Int, resumeBookmark: ResumeBookmark) {
        val bookmarkToSave = FeedResumeBookmark(
            gamePk,
            resumeBookmark.resumePoint,
            resumeBookmark.absolutePoint.toString()
        )
        // insert to database and remember it as the last saved bookmark for this game
        timestampDao.insert(bookmarkToSave)
        cachedLastBookmark[gamePk] = bookmarkToSave
    }

    private suspend fun emitTimecode(timecode: DateTime?, gamePk: Int) {
        // A flow made here starts at null and then takes the emitted value, so a later
        // getTimecodeFlow returns it unchanged.
        timecodeFlows.getOrPut(gamePk) {
            MutableStateFlow(null)
        }.emit(timecode)
    }

    /**
     * With a cached position of 10000 and a new one of 35000, the gap of 25000 is below 30000 and
     * nothing is written, while 40000 would be saved; abs makes a backward seek count the same.
     */
    private fun shouldSaveNewBookmark(gamePk: Int, newBookmark: ResumeBookmark): Boolean =
        cachedLastBookmark[gamePk].let { oldBookmark ->
            oldBookmark == null ||
                    !isSameGameAsCachedGame(gamePk, oldBookmark.gamePk) ||
                    abs(oldBookmark.lastPositionInVideo - newBookmark.resumePoint) >= SAVE_DELAY
        }

    private fun toResumeBookmark(feedBookmark: FeedResumeBookmark) = ResumeBookmark(
        feedBookmark.lastPositionInVideo,
        runCatching {
            DateTime(feedBookmark.lastAbsolutePosition)
        }.getOrNull()
    )

    private fun isSameGameAsCachedGame(newBookmarkGamePk: Int, cachedPk: Int) =
        newBookmarkGamePk == cachedPk

    companion object {
        const val SAVE_DELAY = 30_000L //ms
    }
}
