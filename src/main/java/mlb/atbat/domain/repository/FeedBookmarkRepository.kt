/*
 * Stores and reads playback resume bookmarks per gamePk, with a separate force-save path and a
 * StateFlow of timecodes.
 */
package mlb.atbat.domain.repository

import kotlinx.coroutines.flow.StateFlow
import mlb.atbat.domain.model.ResumeBookmark
import org.joda.time.DateTime

interface FeedBookmarkRepository {
    suspend fun forceSaveFeedBookmark(gamePk: Int, resumeBookmark: ResumeBookmark)
    /**
     * The nullable result means callers must handle a game with no stored bookmark.
     */
    suspend fun getResumeBookmark(gamePk: Int): ResumeBookmark?
    suspend fun getTimecodeFlow(gamePk: Int): StateFlow<DateTime?>
    suspend fun saveFeedBookmark(gamePk: Int, resumeBookmark: ResumeBookmark)
}
