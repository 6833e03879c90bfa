/*
 * A contract for loading advertising data and the string-to-string ad server targeting map, with
 * both calls suspending.
 */
package mlb.atbat.util

import mlb.atbat.domain.model.AdvertisingDataModel

interface AdUtils {
    suspend fun getAdvertisingInformation(): AdvertisingDataModel
    suspend fun getAdServerTargetingParams(isLive: Boolean, isAudioOnly: Boolean): Map<String, String>
}
