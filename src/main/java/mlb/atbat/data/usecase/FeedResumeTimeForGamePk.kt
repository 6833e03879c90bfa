/*
 * Passes a game's resume-bookmark reads, timecode flow lookups and saves, keyed by gamePk,
 * straight to the feed bookmark repository without adding any logic of its own.
 */
package mlb.atbat.data.usecase

import kotlinx.coroutines.flow.StateFlow
import mlb.atbat.domain.model.ResumeBookmark
import mlb.atbat.domain.repository.FeedBookmarkRepository
import org.joda.time.DateTime

/**
 * use case for resuming a live cast based on its gamePk.
 */
class FeedResumeTimeForGamePk(private val bookmarkRepository: FeedBookmarkRepository) {

    suspend fun getResumeBookmark(gamePk: Int): ResumeBookmark? {
        return bookmarkRepository.getResumeBookmark(gamePk)
    }

    suspend fun getTimecodeFlow(gamePk: Int): StateFlow<DateTime?> {
        return bookmarkRepository.getTimecodeFlow(gamePk)
    }

    suspend fun saveResumeTime(gamePk: Int, resumeBookmark: ResumeBookmark) {
        bookmarkRepository.saveFeedBookmark(gamePk, resumeBookmark)
    }

    /**
     * Calls the repository's force variant; how it differs from saveResumeTime is decided there,
     * not here.
     */
    suspend fun forceSaveResumeTime(gamePk: Int, resumeBookmark: ResumeBookmark) {
        bookmarkRepository.forceSaveFeedBookmark(gamePk, resumeBookmark)
    }
}
