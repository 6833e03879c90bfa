/*
 * Provides ad targeting key-value params that depend on live and audio-only playback, plus the
 * advertising data model.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.model.AdvertisingDataModel

interface MarketAdvertisingRepository {

    suspend fun getAdServerTargetingParams(isLive: Boolean, isAudioOnly: Boolean): Map<String, String>

    suspend fun getAdvertisingDataModel(): AdvertisingDataModel
}
