/*
 * Converts DefaultDustClientData to and from JSON objects with Moshi, using one adapter per
 * property type. The adapters are looked up once, when the class is built, and the single type
 * argument supplies the adapter for the data property. Reading stores each known name's value in a
 * nullable local, then checks the required values once the object is closed. Writing emits all
 * eleven names in the same order as the options list.
 */
package com.jalnovo.sdk.internal.telemetry.dust

import com.jalnovo.sdk.internal.telemetry.dust.BaseDustClientData.Application
import com.jalnovo.sdk.internal.telemetry.dust.BaseDustClientData.Device
import com.jalnovo.sdk.internal.telemetry.dust.BaseDustClientData.Sdk
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type
import java.util.UUID
import org.joda.time.DateTime

class DefaultDustClientDataJsonAdapter<CLIENT>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<DefaultDustClientData<out CLIENT>>() {

    /**
     * The check runs before the property initializers below, so when a count other than one is
     * passed, it fails with IllegalArgumentException before types[0] is indexed.
     */
    init {
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables " +
            "[CLIENT], but received ${types.size}" }
    }

    /**
     * selectName returns the position of a name in this list, so the branches 0 to 10 in fromJson
     * must match this order. For example, "timestamp" is index 8, and reordering the list would
     * route its value into the wrong local.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("transactionId", "event",
        "category", "data", "application", "device", "sdk", "correlationIds", "timestamp",
        "dataVersion", "eventId")

    /**
     * The last argument names the property for Moshi's error messages; this adapter serves both
     * transactionId and eventId.
     */
    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
        "transactionId")

    /**
     * Shared by event and category, and both must be non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "event")

    /**
     * The CLIENT adapter comes from the single checked type, and its null results are kept rather
     * than rejected.
     */
    private val dataAdapter: JsonAdapter<CLIENT> = moshi.adapter(types[0], emptySet(),
        "data")

    private val applicationAdapter: JsonAdapter<Application> = moshi.adapter(Application::class.java,
        emptySet(), "application")

    private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java, emptySet(),
        "device")

    private val sdkAdapter: JsonAdapter<Sdk> = moshi.adapter(Sdk::class.java, emptySet(), "sdk")

    private val correlationIdsAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "correlationIds")

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
        emptySet(), "timestamp")

    /**
     * A separate String adapter for the only other property that accepts null.
     */
    private val dataVersionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "dataVersion")

    override fun toString(): String = "GeneratedJsonAdapter(DefaultDustClientData)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): DefaultDustClientData<CLIENT> {
        // Every local starts as null, so after the loop null means the name never appeared or, for
        // data and dataVersion, was explicitly null. If a name appears twice, the later value
        // overwrites the earlier one.
        var transactionId: UUID? = null
        var event: String? = null
        var category: String? = null
        var data: CLIENT? = null
        var application: Application? = null
        var device: Device? = null
        var sdk: Sdk? = null
        var correlationIds: Map<String, String>? = null
        var timestamp: DateTime? = null
        var dataVersion: String? = null
        var eventId: UUID? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required property throws at once through
                // Util.unexpectedNull, naming the property and the reader's path.
                0 -> transactionId = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionId",
                    "transactionId", reader)
                1 -> event = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event",
                    reader)
                2 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                    "category", reader)
                // There is no null check here; a null or absent data value is only cast to CLIENT
                // when the object is built.
                3 -> data = dataAdapter.fromJson(reader)
                4 -> application = applicationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("application",
                    "application", reader)
                5 -> device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device",
                    "device", reader)
                6 -> sdk = sdkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdk", "sdk",
                    reader)
                7 -> correlationIds = correlationIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("correlationIds",
                    "correlationIds", reader)
                8 -> timestamp = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                    "timestamp", reader)
                9 -> dataVersion = dataVersionAdapter.fromJson(reader)
                10 -> eventId = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId",
                    "eventId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required properties that were absent throw through Util.missingProperty only after the
        // whole object has been consumed. data is cast unchecked, so a missing data becomes null
        // typed as CLIENT.
        return DefaultDustClientData<CLIENT>(
            transactionId = transactionId ?: throw Util.missingProperty("transactionId", "transactionId",
                reader),
            event = event ?: throw Util.missingProperty("event", "event", reader),
            category = category ?: throw Util.missingProperty("category", "category", reader),
            data = data as CLIENT,
            application = application ?: throw Util.missingProperty("application", "application",
                reader),
            device = device ?: throw Util.missingProperty("device", "device", reader),
            sdk = sdk ?: throw Util.missingProperty("sdk", "sdk", reader),
            correlationIds = correlationIds ?: throw Util.missingProperty("correlationIds",
                "correlationIds", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            dataVersion = dataVersion,
            eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader)
        )
    }

    /**
     * A null value is rejected with NullPointerException; nullable values must go through
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: DefaultDustClientData<out CLIENT>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written before its value, and the adapter is chosen per property, matching
        // the adapters that fromJson reads with.
        writer.beginObject()
        writer.name("transactionId")
        uuidAdapter.toJson(writer, value_.transactionId)
        writer.name("event")
        stringAdapter.toJson(writer, value_.event)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("application")
        applicationAdapter.toJson(writer, value_.application)
        writer.name("device")
        deviceAdapter.toJson(writer, value_.device)
        writer.name("sdk")
        sdkAdapter.toJson(writer, value_.sdk)
        writer.name("correlationIds")
        correlationIdsAdapter.toJson(writer, value_.correlationIds)
        writer.name("timestamp")
        dateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("dataVersion")
        dataVersionAdapter.toJson(writer, value_.dataVersion)
        writer.name("eventId")
        uuidAdapter.toJson(writer, value_.eventId)
        writer.endObject()
    }
}
