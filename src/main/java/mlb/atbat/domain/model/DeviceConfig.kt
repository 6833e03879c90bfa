/*
 * Bundles the device's language, device type, store, screen density, generated UUID, app version
 * and OS version into one immutable value with data-class equality and copy.
 */
package mlb.atbat.domain.model

import mlb.atbat.domain.enumerable.DeviceType
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.enumerable.ScreenDensity
import mlb.atbat.domain.enumerable.StoreType

data class DeviceConfig(
        val language: Language,
        val deviceType: DeviceType,
        val storeType: StoreType,
        val screenDensity: ScreenDensity,
        val generatedUUID: String,
        val appVersion: String,
        val osVersion: Int
) {
    /**
     * Network is a plain class, not a data class, so two instances with equal fields still compare
     * unequal.
     */
    class Network(
            val networkType: NetworkType,
            val macAddress: String
    )

    enum class NetworkType {
        WIFI,
        MOBILE,
        UNKNOWN
    }
}
