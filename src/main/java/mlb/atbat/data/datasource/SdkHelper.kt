package mlb.atbat.data.datasource

import mlb.atbat.data.model.bam.BamSearchResult
import mlb.atbat.domain.model.Airing
import mlb.atbat.domain.model.AuthTokenProvider

/**
 * T is the result type of fetch. search and fetch take a token provider on each call.
 */
interface SdkHelper<T> {

    fun isAuthenticated(): Boolean
    suspend fun logout()
    suspend fun getSessionId(): String

    /**
     * Execute a search for Media that is playable
     * @param gamePk the game to search by
     */
    suspend fun search(
        gamePk: Int,
        authTokenProvider: AuthTokenProvider?
    ): BamSearchResult

    suspend fun fetch(
        mediaDescriptor: Airing,
        authTokenProvider: AuthTokenProvider?
    ): T?

}
