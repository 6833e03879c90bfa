/*
 * Supplies Datadog SDK settings, reading most of them from ConfigRepository and falling back to
 * fixed local values while Firebase Remote Config reports that no fetch has happened yet. Each
 * getter re-checks that fetch status and re-reads config on every access, so nothing is cached and
 * results can change once a fetch completes. String settings are lowercased and matched against
 * the companion constants, and unknown text maps to the lowest option. Numeric strings that fail
 * to parse fall back to the same value used before a fetch.
 */
package com.dalrira.milb.data.datadog

import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.BatchSize
import com.datadog.android.core.configuration.UploadFrequency
import com.datadog.android.rum.configuration.VitalsUpdateFrequency
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue

internal class BaseDataDogRepository(
    private val configRepository: ConfigRepository
) : DataDogRepository {
    override val clientToken: String
        get() = "YOUR_DATADOG_CLIENT_TOKEN"

    override val environment: String
        get() = ENVIRONMENT_PROD

    override val variant: String
        get() = VARIANT

    override val uploadFrequency: UploadFrequency
        get() {
            // Any text other than frequent or average, in any letter case, yields RARE; for
            // example "Frequent" lowercases to a match and gives FREQUENT.
            return if (shouldForceSetRemoteValue()) {
                UploadFrequency.AVERAGE
            } else {
                when (
                    configRepository
                        .stringValueFor(ConfigValue.DATADOG_UPLOAD_FREQUENCY)
                        .lowercase()
                ) {
                    VALUE_FREQUENT -> UploadFrequency.FREQUENT
                    VALUE_AVERAGE -> UploadFrequency.AVERAGE
                    else -> UploadFrequency.RARE
                }
            }
        }

    override val batchSize: BatchSize
        get() {
            return if (shouldForceSetRemoteValue()) {
                BatchSize.MEDIUM
            } else {
                when (
                    configRepository
                        .stringValueFor(ConfigValue.DATADOG_BATCH_SIZE)
                        .lowercase()
                ) {
                    // As with upload frequency, unmatched text falls to SMALL, not to the
                    // pre-fetch MEDIUM.
                    VALUE_LARGE -> BatchSize.LARGE
                    VALUE_MEDIUM -> BatchSize.MEDIUM
                    else -> BatchSize.SMALL
                }
            }
        }

    /**
     * The site is fixed rather than read from remote config.
     */
    override val site: DatadogSite
        get() = DatadogSite.US5

    override val applicationId: String
        get() = "YOUR_DATADOG_APPLICATION_ID"

    override val sessionSampleRate: Float
        get() {
            // The elvis applies to the whole if-expression: "12.5" gives 12.5f, while "abc" parses
            // to null and yields 6.0f; parsed values are not range-checked.
            return if (shouldForceSetRemoteValue()) {
                6.0f
            } else {
                configRepository
                    .stringValueFor(ConfigValue.DATADOG_RUM_SESSION_SAMPLE_RATE)
                    .toFloatOrNull()
            } ?: 6.0f
        }

    override val telemetrySampleRate: Float
        get() {
            return if (shouldForceSetRemoteValue()) {
                0.0f
            } else {
                configRepository.stringValueFor(ConfigValue.DATADOG_RUM_TELEMETRY_SAMPLE_RATE).toFloatOrNull()
            } ?: 0.0f
        }

    override fun shouldEnableFunctionality(): Boolean {
        // Before a fetch, Datadog and crash reporting are both enabled regardless of the remote
        // flags.
        if (shouldForceSetRemoteValue()) return true
        val key = ConfigValue.FEATURE_FLAG_DATADOG_ENABLED
        return configRepository.booleanValueFor(key)
    }

    override fun shouldEnableCrashReports(): Boolean {
        if (shouldForceSetRemoteValue()) return true
        val key = ConfigValue.FEATURE_FLAG_DATADOG_CRASH_REPORTING_ENABLED
        return configRepository.booleanValueFor(key)
    }

    override val vitalsUpdateFrequency: VitalsUpdateFrequency
        get() {
            return if (shouldForceSetRemoteValue()) {
                VitalsUpdateFrequency.AVERAGE
            } else {
                when (
                    configRepository
                        .stringValueFor(ConfigValue.DATADOG_RUM_VITALS_UPDATE_FREQUENCY)
                        .lowercase()
                ) {
                    VALUE_FREQUENT -> VitalsUpdateFrequency.FREQUENT
                    VALUE_AVERAGE -> VitalsUpdateFrequency.AVERAGE
                    VALUE_RARE -> VitalsUpdateFrequency.RARE
                    else -> VitalsUpdateFrequency.NEVER
                }
            }
        }

    override val longTasksDurationThreshold: Long
        get() {
            return if (shouldForceSetRemoteValue()) {
                // Before a fetch the threshold is 0; afterwards the remote long is passed through
                // unchanged.
                0
            } else {
                configRepository.longValueFor(ConfigValue.DATADOG_RUM_LONG_TASK_THRESHOLD)
            }
        }

    override fun shouldTrackBackgroundEvents(): Boolean {
        // Unlike the other flags, background tracking stays off until config has been fetched.
        if (shouldForceSetRemoteValue()) return false
        val key = ConfigValue.DATADOG_RUM_TRACK_BACKGROUND_EVENTS_ENABLED
        return configRepository.booleanValueFor(key)
    }

    override fun shouldTrackFrustrations(): Boolean {
        if (shouldForceSetRemoteValue()) return true
        val key = ConfigValue.DATADOG_RUM_TRACK_FRUSTRATIONS_ENABLED
        return configRepository.booleanValueFor(key)
    }

    override val attributeAppVersion: String
        get() = "25.1.0"

    override val attributeIsAppRelease: Boolean
        get() = true

    override val attributeTeamId: String
        get() = ATTR_TEAM_ID

    /*
     * Local defaults are used until remote config has been fetched.
     */
    private fun shouldForceSetRemoteValue(): Boolean {
        // Only the never-fetched status forces defaults; after a failed or throttled fetch this
        // returns false and values are read from config, whatever it then holds.
        val remoteLastFetchStatus = FirebaseRemoteConfig.getInstance().info.lastFetchStatus
        return remoteLastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET
    }

    companion object {
        private const val ENVIRONMENT_PROD = "prod"
        private const val ENVIRONMENT_DEV = "dev"
        private const val VARIANT = "google"
        /**
         * These are compared to lowercased config text, so they must stay lowercase to ever match.
         */
        private const val VALUE_FREQUENT = "frequent"
        private const val VALUE_AVERAGE = "average"
        private const val VALUE_RARE = "rare"
        private const val VALUE_LARGE = "large"
        private const val VALUE_MEDIUM = "medium"
        private const val ATTR_TEAM_ID = "milb_app_android"
    }
}
