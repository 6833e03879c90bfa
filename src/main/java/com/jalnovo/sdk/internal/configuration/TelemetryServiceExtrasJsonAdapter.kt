/*
 * Reads and writes TelemetryServiceExtras as a JSON object with ten named fields through Moshi.
 * Nested values go through three delegate adapters taken from the Moshi instance at construction:
 * one shared by the six buffer configurations, one shared by fastTrack and prohibited, and one
 * shared by the two booleans. fromJson records in a bitmask which fields appeared. It then calls
 * the primary constructor when all ten were read, or a reflected defaults constructor, cached
 * across calls, when any is absent. toJson always emits every field in a fixed order.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class TelemetryServiceExtrasJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TelemetryServiceExtras>() {
    /**
     * Position in this list is the index selectName returns, so it must stay in step with the when
     * branches and mask bits in fromJson: index n clears bit n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("streamSampleBufferConfiguration",
        "eventBufferConfiguration", "glimpseBufferConfiguration", "qosBufferConfiguration",
        "qoeBufferConfiguration", "dustEnvelopeBufferConfiguration", "fastTrack", "permitAppDustEvents",
        "prohibited", "isEventsAtEdgeEnabled")

    /**
     * One adapter serves all six buffer fields; the field name passed in only labels Moshi's
     * lookup errors.
     */
    private val telemetryBufferConfigurationAdapter: JsonAdapter<TelemetryBufferConfiguration> =
            moshi.adapter<TelemetryBufferConfiguration>(TelemetryBufferConfiguration::class.java, emptySet(),
                    "streamSampleBufferConfiguration")

    private val telemetryUrnCollectionAdapter: JsonAdapter<TelemetryUrnCollection> =
            moshi.adapter<TelemetryUrnCollection>(TelemetryUrnCollection::class.java, emptySet(), "fastTrack")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "permitAppDustEvents")

    @Volatile
    private var constructorRef: Constructor<TelemetryServiceExtras>? = null

    override fun toString(): String = StringBuilder(44)
        .append("GeneratedJsonAdapter(").append("TelemetryServiceExtras").append(')')
        .toString()

    /**
     * Decodes one JSON object in any key order and ignores unknown keys; a key that appears twice
     * overwrites the earlier value. Present keys must not be JSON null, while absent keys fall
     * back to constructor defaults, steered by mask1.
     */
    override fun fromJson(reader: JsonReader): TelemetryServiceExtras {
        var streamSampleBufferConfiguration: TelemetryBufferConfiguration? = null
        var eventBufferConfiguration: TelemetryBufferConfiguration? = null
        var glimpseBufferConfiguration: TelemetryBufferConfiguration? = null
        var qosBufferConfiguration: TelemetryBufferConfiguration? = null
        var qoeBufferConfiguration: TelemetryBufferConfiguration? = null
        var dustEnvelopeBufferConfiguration: TelemetryBufferConfiguration? = null
        var fastTrack: TelemetryUrnCollection? = null
        // These two start as false rather than null; when the key is absent, that false still goes
        // to the defaults constructor, which ignores it because its mask bit stays set.
        var permitAppDustEvents: Boolean? = false
        var prohibited: TelemetryUrnCollection? = null
        var isEventsAtEdgeEnabled: Boolean? = false
        // mask1 starts with every bit set; reading the field at options index n clears bit n, so a
        // set bit means the field is missing and its default must be used.
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null value throws here instead of falling back to the default.
                    streamSampleBufferConfiguration = telemetryBufferConfigurationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("streamSampleBufferConfiguration",
                                    "streamSampleBufferConfiguration", reader)

                    // Clears bit 0. For example, an object holding only this key ends with mask1 =
                    // 0xfffffffe, which is not the all-present value, so decoding takes the
                    // defaults path.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                1 -> {
                    eventBufferConfiguration = telemetryBufferConfigurationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("eventBufferConfiguration",
                                    "eventBufferConfiguration", reader)

                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                2 -> {
                    glimpseBufferConfiguration = telemetryBufferConfigurationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("glimpseBufferConfiguration",
                                    "glimpseBufferConfiguration", reader)

                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                3 -> {
                    qosBufferConfiguration = telemetryBufferConfigurationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("qosBufferConfiguration",
                                    "qosBufferConfiguration", reader)

                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                4 -> {
                    qoeBufferConfiguration = telemetryBufferConfigurationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("qoeBufferConfiguration",
                                    "qoeBufferConfiguration", reader)

                    mask1 = mask1 and 0xffffffef.toInt()
                }
                5 -> {
                    dustEnvelopeBufferConfiguration = telemetryBufferConfigurationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("dustEnvelopeBufferConfiguration",
                                    "dustEnvelopeBufferConfiguration", reader)

                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                6 -> {
                    fastTrack  = telemetryUrnCollectionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fastTrack", "fastTrack", reader)
                            mask1 = mask1 and 0xffffffbf.toInt()
                }
                7 -> {
                    permitAppDustEvents = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("permitAppDustEvents", "permitAppDustEvents", reader)

                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                8 -> {
                    prohibited = telemetryUrnCollectionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("prohibited", "prohibited", reader)

                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                9 -> {
                    isEventsAtEdgeEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isEventsAtEdgeEnabled",
                            "isEventsAtEdgeEnabled",
                            reader
                        )

                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // selectName returns -1 for names outside options; the name must be skipped
                    // before its value, or the reader would be out of step with the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffc00 is -1 with the low ten bits cleared, meaning all ten fields were read, so
        // every local is non-null, the !! assertions hold and the primary constructor is called
        // directly.
        if (mask1 == 0xfffffc00.toInt()) {
            return TelemetryServiceExtras(
                streamSampleBufferConfiguration!!,
                eventBufferConfiguration!!,
                glimpseBufferConfiguration!!,
                qosBufferConfiguration!!,
                qoeBufferConfiguration!!,
                dustEnvelopeBufferConfiguration!!,
                fastTrack!!,
                permitAppDustEvents!!,
                prohibited!!,
                isEventsAtEdgeEnabled!!
            )
        }

        // Some field is missing, so the Kotlin defaults constructor is used; its parameters are
        // the ten fields, then the mask as an int, then a DefaultConstructorMarker slot.
        var localConstructor: Constructor<TelemetryServiceExtras>? = this.constructorRef
        if (localConstructor == null) {
            localConstructor = TelemetryServiceExtras::class.java.getDeclaredConstructor(
                TelemetryBufferConfiguration::class.java, TelemetryBufferConfiguration::class.java,
                TelemetryBufferConfiguration::class.java, TelemetryBufferConfiguration::class.java,
                TelemetryBufferConfiguration::class.java, TelemetryBufferConfiguration::class.java,
                TelemetryUrnCollection::class.java, Boolean::class.javaPrimitiveType,
                TelemetryUrnCollection::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }

        // Absent fields are passed as null or false; the constructor substitutes the declared
        // default for each bit still set in mask1, and the marker argument is null.
        return localConstructor.newInstance(streamSampleBufferConfiguration,
                eventBufferConfiguration, glimpseBufferConfiguration, qosBufferConfiguration,
                qoeBufferConfiguration, dustEnvelopeBufferConfiguration, fastTrack,
                permitAppDustEvents, prohibited, isEventsAtEdgeEnabled, mask1, null)
    }

    /**
     * Writes every field in the same fixed order, delegating each nested value to its matching
     * adapter; a null value_ throws, so callers that need null output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TelemetryServiceExtras?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("streamSampleBufferConfiguration")
        telemetryBufferConfigurationAdapter.toJson(writer, value_.streamSampleBufferConfiguration)
        writer.name("eventBufferConfiguration")
        telemetryBufferConfigurationAdapter.toJson(writer, value_.eventBufferConfiguration)
        writer.name("glimpseBufferConfiguration")
        telemetryBufferConfigurationAdapter.toJson(writer, value_.glimpseBufferConfiguration)
        writer.name("qosBufferConfiguration")
        telemetryBufferConfigurationAdapter.toJson(writer, value_.qosBufferConfiguration)
        writer.name("qoeBufferConfiguration")
        telemetryBufferConfigurationAdapter.toJson(writer, value_.qoeBufferConfiguration)
        writer.name("dustEnvelopeBufferConfiguration")
        telemetryBufferConfigurationAdapter.toJson(writer, value_.dustEnvelopeBufferConfiguration)
        writer.name("fastTrack")
        telemetryUrnCollectionAdapter.toJson(writer, value_.fastTrack)
        writer.name("permitAppDustEvents")
        booleanAdapter.toJson(writer, value_.permitAppDustEvents)
        writer.name("prohibited")
        telemetryUrnCollectionAdapter.toJson(writer, value_.prohibited)
        writer.name("isEventsAtEdgeEnabled")
        booleanAdapter.toJson(writer, value_.isEventsAtEdgeEnabled)
        writer.endObject()
    }
}
