/*
 * Decides whether thumbnail autoplay may run by combining the user's autoplay preference with a
 * remote feature flag and, for the Wi-Fi setting, the active network's transport.
 */
package mlb.atbat.usecase

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import mlb.atbat.config.MobileConfigKey
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.util.AutoPlayType

class IsAutoPlayEnabledUseCase(
    private val accessibilitySettingsChecker: AccessibilitySettingsChecker,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val connectivityManager: ConnectivityManager,
) {

    operator fun invoke(): Boolean =
        when (AutoPlayType.fromString(accessibilitySettingsChecker.getAutoplayValue())) {
            AutoPlayType.ON -> remoteConfigRepository.isFeatureEnabled(MobileConfigKey.THUMBNAIL_AUTOPLAY)
            AutoPlayType.WIFI -> remoteConfigRepository.isFeatureEnabled(MobileConfigKey.THUMBNAIL_AUTOPLAY) && isWifiConnected()
            else -> false
        }

    /**
     * Returns false when there is no active network or no capabilities for it.
     */
    private fun isWifiConnected(): Boolean =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
}
