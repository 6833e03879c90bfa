package com.jalnovo.sdk.internal.telemetry.dust

import com.squareup.moshi.JsonClass
import java.util.UUID
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/** The SDK's telemetry ("dust"). [Events] carries the event names, declared beside their services. */
object Dust {
    object Events
}

/** Who sends a dust event: the application, the device and the SDK. */
interface BaseDustClientData {
    val application: Application
    val device: Device
    val sdk: Sdk
    val correlationIds: Map<String, String>

    @JsonClass(generateAdapter = true)
    data class Application(
        val id: String,
        val version: String,
        val name: String
    )

    @JsonClass(generateAdapter = true)
    data class Device(
        val brand: String,
        val manufacturer: String,
        val model: String,
        val product: String,
        val os: String,
        val deviceType: com.jalnovo.sdk.configuration.DeviceType,
        val modelFamily: String?,
        val platformId: String?
    )

    @JsonClass(generateAdapter = true)
    data class Sdk(
        val version: String,
        val platform: String
    )

    /** The device as the edge socket reports it. */
    @JsonClass(generateAdapter = true)
    data class WebSocketDustDevice(
        val manufacturer: String,
        val model: String,
        val operatingSystem: String,
        val operatingSystemVersion: String
    )
}

/** The client part of a [DustEvent]. */
@JsonClass(generateAdapter = true)
data class DefaultDustClientData<CLIENT>(
    override val transactionId: UUID,
    override val event: String,
    override val category: String,
    override val data: CLIENT,
    override val application: BaseDustClientData.Application,
    override val device: BaseDustClientData.Device,
    override val sdk: BaseDustClientData.Sdk,
    override val correlationIds: Map<String, String>,
    override val timestamp: DateTime,
    override val dataVersion: String?,
    override val eventId: UUID
) : DustClientData<CLIENT> {
    /** The discard event that replaces this one when it could not be stored or sent. */
    fun copyDiscardClientData(throwable: Throwable): DefaultDustClientData<Map<String, Any?>> = DefaultDustClientData(
        transactionId, "urn:bamtech:dust:bamsdk:event:discard", category,
        mapOf("discardedEvent" to event, "error" to throwable.toString()),
        application, device, sdk, correlationIds, timestamp, dataVersion, UUID.randomUUID()
    )

    companion object {
        /**
         * The client data of event [eventInfoEssence] (an urn) in schema [eventInfoSchema], sent by
         * the application, device and SDK of [baseDustData], stamped now with a new event id.
         */
        fun <CLIENT> create(
            transactionId: UUID,
            eventInfoEssence: String,
            eventInfoSchema: String,
            data: CLIENT,
            baseDustData: BaseDustClientData,
            eventSchemaVersion: String? = null
        ): DefaultDustClientData<CLIENT> = DefaultDustClientData(
            transactionId, eventInfoEssence, eventInfoSchema, data,
            baseDustData.application, baseDustData.device, baseDustData.sdk, baseDustData.correlationIds,
            DateTime.now(DateTimeZone.UTC), eventSchemaVersion, UUID.randomUUID()
        )
    }
}

/** [baseDustData] with the platform id of its device set to [platformId]; unchanged when that is null. */
fun updateDustDevice(baseDustData: BaseDustClientData, platformId: String?): BaseDustClientData =
    if (platformId == null) baseDustData else object : BaseDustClientData by baseDustData {
        override val device = baseDustData.device.copy(platformId = platformId)
    }

/** One name/value pair of a custom dust event. */
@JsonClass(generateAdapter = true)
data class DataPair(val key: String, val value: Any?)

/** Reads and writes a [DataPair] as a one-entry JSON object `{key: value}`. */
class DataPairAdapter {
    @com.squareup.moshi.ToJson
    fun toJson(pair: DataPair): Map<String, Any?> = mapOf(pair.key to pair.value)

    @com.squareup.moshi.FromJson
    fun fromJson(map: Map<String, Any?>): DataPair = map.entries.first().let { DataPair(it.key, it.value) }
}

/** An app's own dust event, sent through LoggingApi.logAsync. */
data class CustomDustEvent(
    val event: String,
    val category: String,
    val data: Map<String, Any?> = emptyMap(),
    val serverPayload: DustServerPayload? = null
)
