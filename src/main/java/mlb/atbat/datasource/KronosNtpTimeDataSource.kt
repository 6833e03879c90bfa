/*
 * Provides network-synchronized time behind NtpTimeDataSource by using a Kronos clock. The
 * constructor builds the clock from a lifetime read from resources and starts a background sync.
 * getNtpTime later reads the current time from that clock. A failure in either step is logged and
 * turns into null, so callers must cope with having no time.
 */
package mlb.atbat.datasource

import android.content.Context
import com.lyft.kronos.AndroidClockFactory
import com.lyft.kronos.KronosClock
import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.core.R
import mlb.atbat.data.datasource.NtpTimeDataSource
import timber.log.Timber

@OpenForTesting
class KronosNtpTimeDataSource(
    applicationContext: Context
) : NtpTimeDataSource {

    private val kronosClock: KronosClock?

    init {
        // The same lifetime value limits both how often syncs may run and how long a synced time
        // stays usable.
        val ntpCacheLifeTime =
            applicationContext.resources.getInteger(R.integer.ntp_cache_lifetime).toLong()
        kronosClock = try {
            AndroidClockFactory
                .createKronosClock(
                    applicationContext,
                    minWaitTimeBetweenSyncMs = ntpCacheLifeTime,
                    cacheExpirationMs = ntpCacheLifeTime
                ).also { kronosClock ->
                    kronosClock.syncInBackground()
                }
        } catch (e: Throwable) {
            Timber.e(e, "Unable to create Kronos NTP clock and cache")
            null
        }
    }

    override fun getNtpTime(): Long? {
        return try {
            kronosClock?.getCurrentNtpTimeMs()
        } catch (e: Throwable) {
            Timber.e(e, "Unable to get current time from Kronos NTP clock")
            null
        }
    }
}
