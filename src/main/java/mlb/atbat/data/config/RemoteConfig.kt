package mlb.atbat.data.config

import org.joda.time.DateTime

// Default cache duration set to 12 hours
abstract class RemoteConfig(val cacheDateMillis: Long = DateTime.now().plusHours(DEFAULT_CACHE_DURATION_HOURS).millis) {
    companion object {
        /**
         * The default expiry is fixed per instance: its creation time plus this.
         */
        const val DEFAULT_CACHE_DURATION_HOURS = 12
    }
}
