/*
 * Builds and caches the device description the rest of the app reads: language, device and store
 * type from build flavors, a screen density bucket, a persisted device id, the app version and the
 * API level. That description is assembled once, lazily, on the first getDeviceConfig call and
 * reused afterwards. Network details are instead recomputed on every getDeviceNetworkConfig call
 * by querying the connectivity service.
 */
package mlb.atbat.data.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.DisplayMetrics
import java.util.Locale
import java.util.UUID
import mlb.atbat.domain.enumerable.DeviceType
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.enumerable.ScreenDensity
import mlb.atbat.domain.enumerable.StoreType
import mlb.atbat.domain.model.DeviceConfig
import mlb.atbat.domain.model.DeviceNotificationsSettings
import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.util.SharedPreferencesManager

class AndroidDeviceConfigRepository(
    private val applicationContext: Context,
    private val deviceFlavor: String,
    private val marketFlavor: String,
    private val appVersion: String
) : DeviceConfigRepository {

    override fun getDeviceConfig(): DeviceConfig = config

    private val config: DeviceConfig by lazy {
        // Falls back to English when the system language is not supported
        val locale = Locale.getDefault().let {
            // Language.fromString yields UNKNOWN for unrecognized codes, and takeIf turns that
            // into null so the elvis fallback below applies.
            Language.fromString(it.language).takeIf { it != Language.UNKNOWN }
        } ?: Language.ENGLISH

        val deviceType = DeviceType.fromString(deviceFlavor)
        val storeType = StoreType.fromString(marketFlavor)
        val density = convertDpiToScreenDensity(applicationContext.resources.displayMetrics.densityDpi)
        val deviceId = getDeviceId()
        val apiLevel = android.os.Build.VERSION.SDK_INT

        DeviceConfig(locale, deviceType, storeType, density, deviceId, appVersion, apiLevel)
    }

    override suspend fun getDeviceNetworkConfig(): DeviceConfig.Network {
        return DeviceConfig.Network(
            getConnectionType(),
            ""
        )
    }

    /**
     * Puts a dpi into the lowest density class whose upper bound it does not exceed; for example,
     * 400 dpi is above DENSITY_XHIGH (320) and at most DENSITY_XXHIGH (480), giving XXHIGH.
     * Negative values match no range and fall to MEDIUM.
     */
    fun convertDpiToScreenDensity(dpi: Int) = when (dpi) {
        in (0..DisplayMetrics.DENSITY_LOW) -> ScreenDensity.LOW
        in ((DisplayMetrics.DENSITY_LOW + 1)..DisplayMetrics.DENSITY_MEDIUM) -> ScreenDensity.MEDIUM
        in ((DisplayMetrics.DENSITY_MEDIUM + 1)..DisplayMetrics.DENSITY_HIGH) -> ScreenDensity.HIGH
        in ((DisplayMetrics.DENSITY_HIGH + 1)..DisplayMetrics.DENSITY_XHIGH) -> ScreenDensity.XHIGH
        in ((DisplayMetrics.DENSITY_XHIGH + 1)..DisplayMetrics.DENSITY_XXHIGH) -> ScreenDensity.XXHIGH
        in ((DisplayMetrics.DENSITY_XXHIGH + 1)..Int.MAX_VALUE) -> ScreenDensity.XXXHIGH
        else -> ScreenDensity.MEDIUM
    }

    /**
     * Returns the stored generated id; when the stored value is empty, it creates ANDROID_ plus a
     * random UUID and saves it first, so later launches return the same id.
     */
    private fun getDeviceId(): String {
        return SharedPreferencesManager.getGeneratedUUID(applicationContext).let { deviceId ->
            if (deviceId == "") {
                "$ANDROID_PREFIX${UUID.randomUUID()}".also { newUuid ->
                    SharedPreferencesManager.setGeneratedUUID(applicationContext, newUuid)
                }
            } else deviceId
        }
    }

    private fun getConnectionType(): DeviceConfig.NetworkType {
        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi: NetworkInfo? = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val data: NetworkInfo? = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)

        // Wi-Fi is checked first, so a device with both networks available reports WIFI; the test
        // is availability, not an active connection.
        return when {
            (wifi != null && wifi.isAvailable) -> DeviceConfig.NetworkType.WIFI
            (data != null && data.isAvailable) -> DeviceConfig.NetworkType.MOBILE
            else -> DeviceConfig.NetworkType.UNKNOWN
        }
    }

    override fun getDeviceNotificationSettings(): DeviceNotificationsSettings {
        TODO("Not yet implemented")
    }

    companion object {
        const val ANDROID_PREFIX = "ANDROID_"
    }
}
