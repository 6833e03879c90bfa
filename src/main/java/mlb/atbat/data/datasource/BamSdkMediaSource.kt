package mlb.atbat.data.datasource

import android.content.Context

import mlb.atbat.domain.model.AuthTokenProvider
import mlb.atbat.domain.model.MediaSearchResults

/**
 * Media data source backed by the BAM SDK.
 * Only responsible for acquiring SDK data through [SdkHelper.search]; the resulting search result object is
 * converted into domain models by the extension functions in BamSdkMediaSourceKt.
 */
class BamSdkMediaSource<T : Any>(
    val sdkHelper: SdkHelper<T>,
    val applicationContext: Context,
) {
    /**
     * Searches the SDK for the game key with the caller's token provider, then maps the raw result
     * into domain media results.
     */
    suspend fun getContentForGame(gamePk: Int, authTokenProvider: AuthTokenProvider): MediaSearchResults {
        return sdkHelper.search(gamePk, authTokenProvider).toMediaSearchResults()
    }
}
