/*
 * Reads and saves playback resume positions per media id through the bookmark repository.
 */
package mlb.atbat.data.usecase

import mlb.atbat.domain.repository.SvodBookmarkRepository

class SvodResumeTimeForMediaId(private val bookmarkRepository: SvodBookmarkRepository) {
    /**
     * A missing bookmark yields 0L, so callers always get a Long.
     */
    suspend fun getResumeTime(mediaId: String) = bookmarkRepository.getResumeTime(mediaId) ?: 0L

    suspend fun saveResumeTime(mediaId: String, resumeTime: Long) =
        bookmarkRepository.saveResumeTime(mediaId, resumeTime)
}
