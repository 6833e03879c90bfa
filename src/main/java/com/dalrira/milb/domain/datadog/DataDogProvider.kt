/*
 * Starts the Datadog SDK and its RUM feature from values supplied by DataDogRepository, then tags
 * the global RUM monitor with app and team attributes. initialize must run before syncWithDataDog
 * has any effect, because the OkHttp hook checks Datadog.isInitialized and otherwise returns the
 * builder unchanged. When tracing is on, both interceptors share a sampler whose rate comes from
 * the RUM session sample-rate config value.
 */
package com.dalrira.milb.domain.datadog

import android.content.Context
import android.util.Log
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.sampling.RateBasedSampler
import com.datadog.android.okhttp.DatadogEventListener
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.okhttp.trace.TracingInterceptor
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.tracking.MixedViewTrackingStrategy
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.datadog.DataDogRepository
import io.opentracing.Span
import okhttp3.OkHttpClient

class DataDogProvider(
    private val context: Context,
    private val repository: DataDogRepository,
) {

    fun initialize() {
        // When the repository disables the feature nothing is set up, so Datadog stays
        // uninitialized and syncWithDataDog later adds no interceptors.
        if (!repository.shouldEnableFunctionality()) return

        // Set before initialize so the SDK's own logcat output is limited to errors from the
        // start.
        Datadog.setVerbosity(Log.ERROR)

        val configuration = repository.run {
            Configuration.Builder(
                clientToken = clientToken,
                env = environment,
                variant = variant,
            )
                .setUploadFrequency(uploadFrequency)
                .setBatchSize(batchSize)
                .setCrashReportsEnabled(shouldEnableCrashReports())
                .useSite(site)
                .build()
        }

        // With consent already GRANTED, events are collected and uploaded without waiting for a
        // later consent change; this call must come before Rum.enable.
        Datadog.initialize(context, configuration, TrackingConsent.GRANTED)

        val rumConfiguration = repository.run {
            RumConfiguration.Builder(
                applicationId = applicationId,
            )
                .setSessionSampleRate(sessionSampleRate)
                .setTelemetrySampleRate(telemetrySampleRate)
                .setVitalsUpdateFrequency(vitalsUpdateFrequency)
                .trackLongTasks(longTasksDurationThreshold)
                .trackBackgroundEvents(shouldTrackBackgroundEvents())
                .trackFrustrations(shouldTrackFrustrations())
                .useViewTrackingStrategy(MixedViewTrackingStrategy(true))
                .trackUserInteractions()
                .build()
        }

        Rum.enable(rumConfiguration)

        repository.run {
            // The monitor exists only after Rum.enable, so these attributes are added last and
            // attach to the RUM events that follow.
            val rumMonitor = GlobalRumMonitor.get()
            rumMonitor.addAttribute(ATTR_KEY_APP_VERSION, attributeAppVersion)
            rumMonitor.addAttribute(ATTR_KEY_APP_RELEASE, attributeIsAppRelease)
            rumMonitor.addAttribute(ATTR_KEY_TEAM_ID, attributeTeamId)
        }
    }

    companion object {
        private const val ATTR_KEY_APP_VERSION = "app.version_full"
        private const val ATTR_KEY_APP_RELEASE = "app.release"
        private const val ATTR_KEY_TEAM_ID = "team_id"

        /**
         * Only requests to these hosts receive trace headers and are treated as first-party
         * resources.
         */
        private val SUPPORTED_DATADOG_HOSTS = listOf("app-backend.example")

        /**
         * Call it while building the client and after initialize; on a builder made earlier,
         * Datadog instrumentation is skipped silently.
         */
        fun syncWithDataDog(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.apply {
            if (Datadog.isInitialized()) {
                // falls back to 6% when the remote config value is not a number
                val sampleRate = ConfigValue.DATADOG_RUM_SESSION_SAMPLE_RATE.string().toFloatOrNull() ?: 6.0f
                // The session sample rate is reused for network traces, so both interceptors
                // sample at the same percentage.
                val sampler = RateBasedSampler<Span>(sampleRate)

                addInterceptor(
                    DatadogInterceptor(
                        firstPartyHosts = SUPPORTED_DATADOG_HOSTS,
                        traceSampler = sampler
                    )
                )

                // A network interceptor sees each real network attempt, including redirects and
                // retries, whereas the interceptor above wraps the whole call once.
                addNetworkInterceptor(
                    TracingInterceptor(
                        tracedHosts = SUPPORTED_DATADOG_HOSTS,
                        traceSampler = sampler
                    )
                )

                // Adds per-call timing events for the RUM resources the interceptors create.
                eventListenerFactory(DatadogEventListener.Factory())
            }
        }
    }
}
