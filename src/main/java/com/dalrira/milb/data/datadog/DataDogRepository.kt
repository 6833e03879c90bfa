/*
 * Declares the Datadog settings a caller needs to configure and gate the SDK: feature switches,
 * sampling rates, upload and vitals tuning, identifiers and fixed attribute values.
 */
package com.dalrira.milb.data.datadog

import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.BatchSize
import com.datadog.android.core.configuration.UploadFrequency
import com.datadog.android.rum.configuration.VitalsUpdateFrequency

interface DataDogRepository {
    fun shouldEnableFunctionality(): Boolean
    fun shouldEnableCrashReports(): Boolean
    val clientToken: String
    val environment: String
    val variant: String
    val uploadFrequency: UploadFrequency
    val batchSize: BatchSize
    val site: DatadogSite
    val applicationId: String
    /**
     * BaseDataDogRepository supplies 6.0f here and 0.0f for telemetry until config is fetched.
     */
    val sessionSampleRate: Float
    val telemetrySampleRate: Float
    val vitalsUpdateFrequency: VitalsUpdateFrequency
    val longTasksDurationThreshold: Long
    fun shouldTrackBackgroundEvents(): Boolean
    fun shouldTrackFrustrations(): Boolean
    val attributeAppVersion: String
    val attributeIsAppRelease: Boolean
    val attributeTeamId: String
}
