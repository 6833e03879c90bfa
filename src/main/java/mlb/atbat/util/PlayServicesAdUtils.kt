package mlb.atbat.util

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mlb.atbat.domain.model.AdvertisingDataModel
import timber.log.Timber

/**
 * The device's advertising id from Google Play services. Where Play services cannot give one, the
 * id is empty and ad tracking counts as limited. No market targeting values are known to the app,
 * so the ad server gets none.
 */
class PlayServicesAdUtils(private val context: Context) : AdUtils {

    override suspend fun getAdvertisingInformation(): AdvertisingDataModel = withContext(Dispatchers.IO) {
        runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }
            .map { AdvertisingDataModel(it.id.orEmpty(), it.isLimitAdTrackingEnabled) }
            .onFailure { Timber.w(it, "No advertising id") }
            .getOrDefault(AdvertisingDataModel(limitedAdTrackingEnabled = true))
    }

    override suspend fun getAdServerTargetingParams(isLive: Boolean, isAudioOnly: Boolean): Map<String, String> = emptyMap()
}
