/*
 * Passes advertising lookups to the market advertising repository without changing arguments or
 * results.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.model.AdvertisingDataModel
import mlb.atbat.domain.repository.MarketAdvertisingRepository

class MarketAdvertising(
    private val marketAdvertisingRepository: MarketAdvertisingRepository,
) {
    suspend fun getAdvertisingDataModel(): AdvertisingDataModel = marketAdvertisingRepository.getAdvertisingDataModel()

    /**
     * The live and audio-only flags go straight to the repository, which builds the targeting map.
     */
    suspend fun getAdServerTargetingParams(isLive: Boolean, isAudioOnly: Boolean): Map<String, String> =
        marketAdvertisingRepository.getAdServerTargetingParams(isLive, isAudioOnly)
}
