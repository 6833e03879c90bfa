/*
 * Declares a suspending fetch of archive game highlights by archive slug.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.model.Highlight

interface StitchRepository {
    suspend fun getArchiveGames(archiveSlug: String): List<Highlight>
}
