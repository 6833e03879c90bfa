/*
 * Converts UpdateDeviceOperatingSystemInput to and from a JSON object with five keys, using one
 * child adapter per field type, each taken from the Moshi instance at construction. fromJson
 * accepts keys in any order, keeps each value in a local, and builds the object only after the
 * closing brace. toJson writes all five keys in a fixed order. operatingSystem and
 * operatingSystemVersion must be present and non-null; the other three fields may be absent or
 * null.
 */
package com.jalnovo.sdk.internal.device

import com.jalnovo.sdk.device.OsDeviceId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpdateDeviceOperatingSystemInputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateDeviceOperatingSystemInput>() {
    /**
     * selectName returns an index into this list, so branches 0 to 4 in fromJson must keep the
     * same order; reordering the names would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brand",
        "operatingSystem", "operatingSystemVersion", "osDeviceIds", "preloadAttributes")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "brand")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "operatingSystem")

    /**
     * The parameterized List<OsDeviceId> type makes each element go through Moshi's adapter for
     * OsDeviceId.
     */
    private val nullableListOfOsDeviceIdAdapter: JsonAdapter<List<OsDeviceId>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OsDeviceId::class.java),
            emptySet(), "osDeviceIds")

    /**
     * Values are typed Any, so the shape of each value is left to Moshi's adapter for Any rather
     * than fixed here.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> = moshi.adapter(
        Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java),
            emptySet(), "preloadAttributes")

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("UpdateDeviceOperatingSystemInput").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdateDeviceOperatingSystemInput {
        var brand: String? = null
        var operatingSystem: String? = null
        var operatingSystemVersion: String? = null
        var osDeviceIds: List<OsDeviceId>? = null
        var preloadAttributes: Map<String, Any?>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> brand = nullableStringAdapter.fromJson(reader)
                // A JSON null here fails at once with unexpectedNull, whereas a null brand is
                // simply kept.
                1 -> operatingSystem = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("operatingSystem",
                    "operatingSystem", reader)
                // operatingSystemVersion shares the non-null String adapter, so it gets the same
                // null check as operatingSystem.
                2 -> operatingSystemVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("operatingSystemVersion",
                    "operatingSystemVersion", reader)
                3 -> osDeviceIds = nullableListOfOsDeviceIdAdapter.fromJson(reader)
                4 -> preloadAttributes = nullableMapOfStringAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys lose both name and value, so extra fields in the JSON are
                    // ignored instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Absence of a required key is detected only here, after endObject, so a missing key
        // raises missingProperty while an explicit null has already raised unexpectedNull.
        return UpdateDeviceOperatingSystemInput(brand,
            operatingSystem ?: throw Util.missingProperty("operatingSystem",
            "operatingSystem", reader),
            operatingSystemVersion ?: throw Util.missingProperty("operatingSystemVersion",
            "operatingSystemVersion", reader),
            osDeviceIds, preloadAttributes)
    }

    override fun toJson(writer: JsonWriter, value_: UpdateDeviceOperatingSystemInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("brand")
        // Nullable fields are handed to their adapters unchanged, so a null brand is emitted as a
        // null value, subject to how the writer treats nulls.
        nullableStringAdapter.toJson(writer, value_.brand)

        writer.name("operatingSystem")
        stringAdapter.toJson(writer, value_.operatingSystem)

        writer.name("operatingSystemVersion")
        stringAdapter.toJson(writer, value_.operatingSystemVersion)

        writer.name("osDeviceIds")
        nullableListOfOsDeviceIdAdapter.toJson(writer, value_.osDeviceIds)

        writer.name("preloadAttributes")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.preloadAttributes)
        writer.endObject()
    }
}
