/*
 * Declares suspending saves and nullable reads of resume times by media slug.
 */
package mlb.atbat.domain.repository

interface SvodBookmarkRepository {
    suspend fun saveResumeTime(mediaSlug: String, resumeTime: Long)
    suspend fun getResumeTime(mediaSlug: String): Long?
}
