/*
 * Sends analytics events, performance timings and attributes to Firebase. Construction tags
 * Crashlytics and Analytics with device and build details once. After that, sendAction either
 * records a Performance trace or logs an event under a normalized name, and sendState logs either
 * a state update or a screen view, each with metadata merged from all providers. setAttribute
 * writes one key and value into both Analytics user properties and Crashlytics custom keys.
 */
package mlb.atbat.datasource

import android.os.Build
import com.google.firebase.ktx.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.perf.FirebasePerformance
import mlb.atbat.data.datasource.AnalyticsDataSource
import mlb.atbat.data.datasource.LoggingDataSource
import mlb.atbat.domain.functionality.AnalyticsMetadataProvider
import mlb.atbat.domain.model.DeviceConfig
import mlb.atbat.domain.model.analytics.AnalyticsEvent
import mlb.atbat.domain.model.analytics.AnalyticsNavigationEvent
import mlb.atbat.domain.model.analytics.AnalyticsStateEvent
import mlb.atbat.domain.model.analytics.PerformanceAnalyticsEvent
import mlb.atbat.util.runtimeException
import timber.log.Timber
import java.util.Locale

class FirebasePerfDataSource(
    val deviceConfig: DeviceConfig,
    buildVariant: String,
    private val analyticsMetadataProviders: List<AnalyticsMetadataProvider>,
) : AnalyticsDataSource, LoggingDataSource {

    /**
     * Both SDK handles are read once at construction, so the default Firebase app must already be
     * initialized when this class is created.
     */
    private val firebaseAnalytics = Firebase.analytics
    private val firebaseCrashlytics = Firebase.crashlytics

    companion object {
        const val DEVICE_UUID_LAST_8_KEY = "generated_uuid_last_8"
        const val DEVICE_MODEL_KEY = "device_model"
        const val DEBUG_STATE_KEY = "debug_state"
        const val TIMING_METRIC_NAME = "timing"
        const val DEVICE_TYPE = "device_type"
        const val DEVICE_SDK_VERSION = "device_sdk_version"
        const val BUILD_VARIANT_KEY = "build_variant"
        const val STATE_NAME = "state_name"
        const val STATE_UPDATE = "state_update"
    }

    init {
        // Crashlytics gets the full generated UUID as its user id, while Analytics stores only its
        // last 8 characters.
        firebaseCrashlytics.setUserId(deviceConfig.generatedUUID)
        firebaseCrashlytics.setCustomKey(BUILD_VARIANT_KEY, buildVariant)
        firebaseCrashlytics.setCustomKey(DEBUG_STATE_KEY, false)
        firebaseAnalytics.setUserProperty(DEVICE_MODEL_KEY, Build.MODEL)
        firebaseAnalytics.setUserProperty(DEVICE_SDK_VERSION, Build.VERSION.SDK_INT.toString())
        firebaseAnalytics.setUserProperty(DEVICE_UUID_LAST_8_KEY, deviceConfig.generatedUUID.takeLast(8))
        firebaseAnalytics.setUserProperty(DEVICE_TYPE, deviceConfig.deviceType.name.lowercase())
        firebaseAnalytics.setUserProperty(BUILD_VARIANT_KEY, buildVariant)
    }

    override suspend fun sendAction(action: AnalyticsEvent) {
        if (action is PerformanceAnalyticsEvent) {
            // The trace is started and stopped at once; the timing comes from the event and is
            // stored as a metric rather than measured here.
            val trace = FirebasePerformance.getInstance().newTrace(action.action)
            trace.start()
            trace.putMetric(TIMING_METRIC_NAME, action.timing)
            trace.stop()
        } else {
            // convert input to lowercase with underscores, and substring from the last colon on
            val eventString = action.action
                .replace("MLB At Bat : Android : ", "")
                .replace("[^A-Za-z0-9]".toRegex(), "_")
                .replace("_+".toRegex(), "_")
                .lowercase(Locale.getDefault())
                .substringAfterLast(":")
                .trim()
            // Names of 40 or more characters are never sent, only logged at verbose level.
            // Example: "MLB At Bat : Android : Home : Tap Video" loses its prefix to "Home : Tap
            // Video", becomes "Home___Tap_Video", collapses to "Home_Tap_Video" and lowercases to
            // "home_tap_video", 14 characters, so it is logged.
            if (eventString.length >= 40) {
                Timber.v(runtimeException("Firebase event string too long: $eventString"))
            } else {
                val bundle = ParametersBuilder().apply {
                    action.eventData.forEach { param(it.key, it.value) }
                }.bundle
                firebaseAnalytics.logEvent(eventString, bundle)
            }
        }
    }

    override suspend fun sendState(stateEvent: AnalyticsEvent) {
        // Event types other than these two match no branch and are dropped without logging.
        when(stateEvent) {
            is AnalyticsStateEvent -> {
                val bundle = ParametersBuilder().apply {
                    // Page names are joined in order, so ["Home", "Scores"] gives "Home : Scores".
                    param(STATE_NAME, stateEvent.analyticsContext.orderedPageNames.joinToString(" : "))
                    addAnalyticsMetadata(this)
                }.bundle
                firebaseAnalytics.logEvent(STATE_UPDATE, bundle)
            }

            is AnalyticsNavigationEvent -> {
                val bundle = ParametersBuilder().apply {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, stateEvent.action)
                    stateEvent.className?.let {
                        param(FirebaseAnalytics.Param.SCREEN_CLASS, it)
                    }
                    addAnalyticsMetadata(this)
                }.bundle
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
            }
        }
    }

    private fun addAnalyticsMetadata(builder: ParametersBuilder) {
        // distinctBy keeps the first entry per key, so the earlier provider in the list wins on
        // duplicates; metadata is written after the event's own parameters, so a matching key
        // replaces that parameter in the bundle.
        analyticsMetadataProviders.flatMap { it.metadata.entries }.distinctBy { it.key }.forEach {
            builder.param(it.key, it.value)
        }
    }

    override fun setAttribute(key: String, value: String) {
        firebaseAnalytics.setUserProperty(key, value)
        firebaseCrashlytics.setCustomKey(key, value)
    }
}
