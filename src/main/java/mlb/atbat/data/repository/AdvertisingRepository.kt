/*
 * Implements the advertising repository by passing both calls straight to AdUtils, returning its
 * advertising data and ad-server targeting parameters without caching or changing them.
 */
package mlb.atbat.data.repository

import mlb.atbat.domain.model.AdvertisingDataModel
import mlb.atbat.domain.repository.MarketAdvertisingRepository
import mlb.atbat.util.AdUtils

class AdvertisingRepository(
    private val dataSource: AdUtils,
) : MarketAdvertisingRepository {

    override suspend fun getAdvertisingDataModel(): AdvertisingDataModel = dataSource.getAdvertisingInformation()

    override suspend fun getAdServerTargetingParams(isLive: Boolean, isAudioOnly:Boolean): Map<String, String> = dataSource.getAdServerTargetingParams(isLive, isAudioOnly)
}
