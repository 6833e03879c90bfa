/*
 * Fetches the highlight list for one game, identified by its gamePk.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.model.Highlight

interface LiveHighlightsRepository {
    suspend fun getHighlightsByGame(gamePk: Int): List<Highlight>
}
