/*
 * Sets up Datadog monitoring from feature flags and remote config, and exposes a logger and an
 * OkHttp interceptor to the rest of the app. initialize must run first: it starts the Datadog
 * core, optionally enables RUM, builds the logger only when remote logging is on, and then plants
 * a Timber tree that forwards logs. Timber forwarding and setAttribute do nothing while the logger
 * is null. The traced URL list is read lazily from remote config, and both the core configuration
 * and the interceptor use it as their first-party hosts.
 */
package mlb.atbat.datasource

import android.content.Context
import android.util.Log
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.log.Logger
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.RumResourceAttributesProvider
import com.datadog.android.rum.tracking.NavigationViewTrackingStrategy
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import mlb.atbat.core.R
import mlb.atbat.data.datasource.LoggingDataSource
import mlb.atbat.domain.enumerable.FirebaseFeature
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.usecase.CurrentUserInfo
import mlb.atbat.usecase.config.FeatureEnabledUseCase
import mlb.atbat.usecase.config.GetRemoteConfigUseCase
import mlb.atbat.util.StreamLoggingUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * Datasource for DataDog
 */
class DatadogDatasource(
    private val getFeatureEnabled: FeatureEnabledUseCase,
    private val getRemoteConfig: GetRemoteConfigUseCase,
    private val getUserInfo: CurrentUserInfo,
    private val applicationContext: Context
) : LoggingDataSource {

    /**
     * Becomes true only after a full setup, which happens when the Datadog feature is enabled.
     */
    private var initialized = false
    private var _logger: Logger? = null
    val logger get() = _logger

    // Remote verbosity below VERBOSE falls back to ERROR
    private val logVerbosityLevel by lazy {
        // This is read once, on the first forwarded Timber log. Log.VERBOSE is 2 and Log.ERROR is
        // 6, so a remote value of 0 becomes 6 and only ERROR and ASSERT logs pass. A value of 4
        // (INFO) stays 4, so INFO and higher pass.
        getRemoteConfig.get<Long>(RemoteConfigKey.DATADOG_LOG_VERBOSITY).toInt().let {
            if (it >= Log.VERBOSE) it else Log.ERROR
        }
    }

    private val interceptor by lazy { createInterceptor() }

    // These urls will be traced, read from remote config in the form
    // { "urls": ["..."] }
    private val tracedUrls: TraceUrl? by lazy {
        val json = getRemoteConfig.get<String>(RemoteConfigKey.DATADOG_TRACED_URLS)
        // An empty config string gives null, so no first-party hosts are set and the interceptor
        // gets an empty list.
        if (json.isNotEmpty()) return@lazy Gson().fromJson<TraceUrl>(json, object : TypeToken<TraceUrl>() {}.type)
        else null
    }

    // When ready, Timber logs can be forwarded to Datadog
    private val timberListener = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Nothing is sent until initialize has built _logger, even if this tree receives
            // calls.
            if (priority >= logVerbosityLevel) _logger?.apply {
                // A MediaPlaybackException adds its stream fields to the attributes. The tag is
                // added last, so it replaces any "tag" key that came from the exception map.
                val map = when (t) {
                    is MediaPlaybackException -> with(StreamLoggingUtil) { t.getLoggerMap() }
                    else -> emptyMap<String, Any?>()
                }.plus(buildMap { tag?.let { put("tag", it) } })
                log(priority, message, t, map)
            }
        }
    }

    /**
     * navView is passed to NavigationViewTrackingStrategy as the navigation view id. When the
     * feature is disabled, nothing is configured and the logger stays null.
     */
    fun initialize(appVariantName: String, environmentName: String, navView: Int) {
        val trackingConsent = TrackingConsent.GRANTED
        val loggingEnabled = getRemoteConfig.get<Boolean>(RemoteConfigKey.DATADOG_LOGS)
        val sampleRate = getRemoteConfig.get<Double>(RemoteConfigKey.DATADOG_SAMPLE_RATE).toFloat()
        val enabled = getFeatureEnabled(FirebaseFeature.DATADOG)
        if (enabled) {
            val clientToken = applicationContext.getString(R.string.datadog_token)
            val appId = applicationContext.getString(R.string.datadog_app_id)
            val tracesEnabled = getRemoteConfig.get<Boolean>(RemoteConfigKey.DATADOG_TRACES)
            val rumEnabled = getRemoteConfig.get<Boolean>(RemoteConfigKey.DATADOG_RUM)
            val crashReportsEnabled = getRemoteConfig.get<Boolean>(RemoteConfigKey.DATADOG_CRASH_REPORTS)
            // Datadog 2.x: the token, environment and variant go to the core configuration, the
            // RUM settings to the RUM configuration enabled below.
            val configuration = Configuration.Builder(
                clientToken = clientToken,
                env = environmentName,
                variant = appVariantName
            )
                .setCrashReportsEnabled(crashReportsEnabled)
                .useSite(DatadogSite.US5)
                .apply {
                    // First-party hosts are set only when the remote URL list is present.
                    tracedUrls?.urls?.let { setFirstPartyHosts(it) }
                }.build()
            Datadog.initialize(
                context = applicationContext,
                configuration = configuration,
                trackingConsent = trackingConsent
            )

            // The user is tagged only when both the user and the uid are non-null.
            getUserInfo.get()?.let { user -> user.uid?.let { uid -> Datadog.setUserInfo(uid) } }

            if (rumEnabled) {
                // RUM is enabled after Datadog.initialize. The sample rate comes from remote
                // config, a Double converted to Float, and tasks longer than 100 ms are reported
                // as long tasks.
                Rum.enable(
                    RumConfiguration.Builder(appId)
                        .setSessionSampleRate(sampleRate)
                        .trackUserInteractions()
                        .trackLongTasks(100L)
                        .useViewTrackingStrategy(NavigationViewTrackingStrategy(navView, true))
                        .build()
                )
            }
            // takeIf on the builder makes the whole chain yield null when logging is disabled, so
            // _logger stays null and no Timber tree is planted.
            _logger = Logger.Builder()
                .takeIf { loggingEnabled }
                ?.setNetworkInfoEnabled(true)
                ?.setDatadogLogsEnabled(true)
                ?.build()?.apply {
                    addTag("android:timber")
                }

            _logger?.let {
                Timber.plant(timberListener)
            }

            Timber.i("Datadog initialized [logs: $loggingEnabled, traces: $tracesEnabled, rum: $rumEnabled, crash reports: $crashReportsEnabled]")
            initialized = true
        }
    }

    /**
     * The pair is sent as a VERBOSE log entry, with the key as the message. It does not go through
     * the Timber verbosity filter.
     */
    override fun setAttribute(key: String, value: String) {
        _logger?.log(
            Log.VERBOSE,
            key,
            null,
            mapOf(key to value)
        )
    }

    override val networkInterceptor: Interceptor get() {
        // The first access builds the interceptor, which triggers the traced URL read.
        return interceptor ?: throw Exception("Network Interceptor is not yet available, what do now?")
    }

    private fun createInterceptor(): DatadogInterceptor {
        val provider = object : RumResourceAttributesProvider {
            // Each RUM resource gets the request URL. The response data is always an empty map.
            override fun onProvideAttributes(request: Request, response: Response?, throwable: Throwable?): Map<String, Any?> {
                return mapOf(
                    "request.data" to buildMap { put("url", request.url) },
                    "response.data" to emptyMap<String, Any?>()
                )
            }
        }
        return DatadogInterceptor(
            firstPartyHosts = tracedUrls?.urls ?: emptyList(),
            rumResourceAttributesProvider = provider
        )
    }

    /**
     * The Gson target for the traced-URL JSON in remote config.
     */
    data class TraceUrl(val urls: List<String>)
}
