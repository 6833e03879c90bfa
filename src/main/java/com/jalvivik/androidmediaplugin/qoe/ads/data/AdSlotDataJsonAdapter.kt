/*
 * Reads and writes AdSlotData as a JSON object with Moshi. fromJson matches keys against a fixed
 * options table, skips unknown keys, rejects explicit nulls and records in a bitmask which
 * properties appeared. When all three appeared it calls the normal constructor; otherwise it finds
 * the Kotlin defaults constructor by reflection, caches it and passes the mask so that missing
 * fields take their declared defaults. toJson always writes all three fields.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "ClassName")
class AdSlotDataJsonAdapter(moshi: Moshi) : JsonAdapter<AdSlotData>() {
    /**
     * selectName returns index 0, 1 or 2 for these names, matching the when branches below, and -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adMediaId", "slotNumber", "plannedLength")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "adMediaId"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "slotNumber"
    )

    @Volatile
    private var constructorRef: Constructor<AdSlotData>? = null

    override fun fromJson(reader: JsonReader): AdSlotData {
        var adMediaId: String? = null
        // These zeros are placeholders: when a key is missing its mask bit stays set and the
        // constructor uses the declared default instead.
        var slotNumber: Int? = 0
        var plannedLength: Int? = 0

        reader.beginObject()
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    adMediaId = stringAdapter.fromJson(reader)
                    if (adMediaId == null) {
                        throw Util.unexpectedNull("adMediaId", "adMediaId", reader)
                    }

                    // Clears bit 0 for adMediaId; -3 and -5 below clear bits 1 and 2.
                    mask = mask and -2
                }
                1 -> {
                    slotNumber = intAdapter.fromJson(reader)
                    if (slotNumber == null) {
                        throw Util.unexpectedNull("slotNumber", "slotNumber", reader)
                    }

                    mask = mask and -3
                }
                2 -> {
                    plannedLength = intAdapter.fromJson(reader)
                    if (plannedLength == null) {
                        throw Util.unexpectedNull("plannedLength", "plannedLength", reader)
                    }

                    mask = mask and -5
                }
            }
        }
        reader.endObject()

        // -1 with bits 0, 1 and 2 cleared is -8, so this path runs only when all three keys
        // appeared.
        if (mask == -8) {
            return AdSlotData(adMediaId as String, slotNumber!!, plannedLength!!)
        }

        // Fall back to the synthetic defaults constructor for missing properties
        @Suppress("DEPRECATION")
        var localConstructor: Constructor<AdSlotData>? = constructorRef
        if (localConstructor == null) {
            localConstructor = AdSlotData::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }

        // Example: JSON holding only slotNumber leaves mask at -1 and -3 = -3, with bits 0 and 2
        // still set, so adMediaId and plannedLength take their defaults; the trailing null fills
        // the marker parameter.
        return localConstructor.newInstance(adMediaId, slotNumber, plannedLength, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: AdSlotData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("adMediaId")
        stringAdapter.toJson(writer, value_.adMediaId)

        writer.name("slotNumber")
        intAdapter.toJson(writer, value_.slotNumber)

        writer.name("plannedLength")
        intAdapter.toJson(writer, value_.plannedLength)

        writer.endObject()
    }

    override fun toString() = buildString(32) { append("GeneratedJsonAdapter(").append("AdSlotData").append(')') }
}
