package mlb.atbat.data.repository

import mlb.atbat.data.datasource.BamSdkMediaSource
import mlb.atbat.domain.model.AuthTokenProvider
import mlb.atbat.domain.model.MediaSearchResults
import mlb.atbat.domain.repository.MediaContentRepository

/**
 * Looks up media content for a game by delegating to the media source, passing the caller's token
 * provider through unchanged.
 */
class MediaContentRepositoryImpl<T : Any> (private val bamSdkMediaSource: BamSdkMediaSource<T>): MediaContentRepository {
    override suspend fun getContentForGame(gamePk: Int, authTokenProvider: AuthTokenProvider): MediaSearchResults {
        return bamSdkMediaSource.getContentForGame(gamePk, authTokenProvider)
    }

    companion object {
        /**
         * T and Z are quoted, so Z is matched as a literal character rather than parsed as a zone
         * offset.
         */
        const val DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        const val PRODUCT_TYPE_LIVE = "LIVE"
        const val STATE_ON = "ON"
    }
}
