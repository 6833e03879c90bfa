/*
 * Turns the callback-based Retrofit content call for a game into a suspending function: the
 * coroutine waits until CurrentHighlightsCallback resumes it with highlights or cancels it with
 * the failure.
 */
package mlb.atbat.data.repository

import kotlinx.coroutines.suspendCancellableCoroutine
import mlb.atbat.data.network.SportsDataApi
import mlb.atbat.domain.model.Highlight
import mlb.atbat.domain.repository.LiveHighlightsRepository

class CurrentHighlights(
    private val sportsDataApi: SportsDataApi
) : LiveHighlightsRepository {
    override suspend fun getHighlightsByGame(gamePk: Int): List<Highlight> {
        return suspendCancellableCoroutine { cont ->
            sportsDataApi.getContent(gamePk)
                .enqueue(CurrentHighlightsCallback(cont))
        }
    }
}
