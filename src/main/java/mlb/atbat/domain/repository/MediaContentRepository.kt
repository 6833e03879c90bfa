/*
 * Declares a suspending fetch of media search results for one game, authorized through a token
 * provider.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.model.AuthTokenProvider
import mlb.atbat.domain.model.MediaSearchResults

interface MediaContentRepository {
    suspend fun getContentForGame(gamePk: Int, authTokenProvider: AuthTokenProvider): MediaSearchResults
}
