/*
 * Describes one edge telemetry event: when it started, how long it ran, its invocation, the
 * service interactions involved, and optional error, device and SDK instance data. Equality and
 * hashing are overridden so events match on the start instant and on error code and description,
 * not on full DateTime or ErrorReason equality.
 */
package com.jalnovo.sdk.internal.telemetry.dust.edge

import com.jalnovo.sdk.service.ErrorReason
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class EdgeEvent(
        val startTime: DateTime,
        val totalDuration: Int,
        val invocation: Invocation,
        val services: List<ServiceInteraction>,
        val error: ErrorReason?,
        val deviceInfo: DeviceInfo?,
        val sdkInstanceId: String?) {

    // Start times are compared as instants and errors by code and description only.
    override fun equals(other: Any?): Boolean {
        val event = other as? EdgeEvent
        return event != null &&
                startTime.millis == event.startTime.millis &&
                totalDuration == event.totalDuration &&
                invocation == event.invocation &&
                services == event.services &&
                error?.code == event.error?.code &&
                error?.description == event.error?.description &&
                deviceInfo == event.deviceInfo &&
                sdkInstanceId == event.sdkInstanceId
    }

    override fun hashCode(): Int {
        // Hashes the same reduced parts that equals compares, so equal events share a hash. For
        // example, two DateTimes with the same millis in different zones hash alike.
        var result = startTime.millis.hashCode()
        result = 31 * result + totalDuration
        result = 31 * result + invocation.hashCode()
        result = 31 * result + services.hashCode()
        result = 31 * result + (deviceInfo?.hashCode() ?: 0)
        result = 31 * result + (error?.code?.hashCode() ?: 0)
        result = 31 * result + (error?.description?.hashCode() ?: 0)
        result = 31 * result + (sdkInstanceId?.hashCode() ?: 0)
        return result
    }
}
