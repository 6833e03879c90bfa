/*
 * Reads and writes PlaybackAttributes as a JSON object with seven keys. fromJson walks the object
 * once, matches each name against options, stores the value in a local and clears one bit of mask0
 * for that key. If every key was seen, it calls the normal constructor. Otherwise it passes the
 * values and mask0 to the defaults constructor, which is found once by reflection and kept in
 * constructorRef. toJson writes all seven keys in a fixed order through the shared delegate
 * adapters.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaybackAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackAttributes>() {
    /**
     * The position of each name sets three things: the index selectName returns, the when branch
     * that handles it, and the bit cleared in mask0 (index 3, encryptionType, clears bit value 8).
     * Reordering this list breaks all three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adPartner",
            "drms", "security", "encryptionType", "audioSegmentTypes", "videoSegmentTypes",
            "videoRanges")

    /**
     * Shared by adPartner and encryptionType, so a JSON null for either one throws instead of
     * being stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "adPartner")

    /**
     * One adapter serves drms and the three segment and range lists.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "drms")

    private val playbackSecurityAdapter: JsonAdapter<PlaybackSecurity> = moshi.adapter(PlaybackSecurity::class.java,
            emptySet(), "security")

    @Volatile
    private var constructorRef: Constructor<PlaybackAttributes>? = null

    override fun toString(): String {
        // The capacity of 40 is the exact length of GeneratedJsonAdapter(PlaybackAttributes).
        return buildString(40) { append("GeneratedJsonAdapter(").append("PlaybackAttributes").append(')') }
    }

    public override fun fromJson(reader: JsonReader): PlaybackAttributes {
        reader.beginObject()
        var mutable_adPartner: String? = null
        // Each set bit marks a property that was not read and takes its default value.
        var mask0 = -1
        var mutable_drms: List<String>? = null
        var mutable_security: PlaybackSecurity? = null
        var mutable_encryptionType: String? = null
        var mutable_audioSegmentTypes: List<String>? = null
        var mutable_videoSegmentTypes: List<String>? = null
        var mutable_videoRanges: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key holding a JSON null throws through Util.unexpectedNull, so a
                    // stored value is never null. A repeated key overwrites the earlier value, and
                    // its bit stays cleared.
                    mutable_adPartner = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adPartner", "adPartner", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    mutable_drms = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drms", "drms", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    mutable_security = playbackSecurityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("security", "security", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    mutable_encryptionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionType",
                            "encryptionType", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    mutable_audioSegmentTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioSegmentTypes",
                            "audioSegmentTypes", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    mutable_videoSegmentTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoSegmentTypes",
                            "videoSegmentTypes", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    mutable_videoRanges = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoRanges",
                            "videoRanges", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All seven properties were read.
        if (mask0 == -128) {
            // Each local got a non-null value when its bit was cleared, so these casts cannot
            // fail. -128 is -1 with its low seven bits cleared (0xFFFFFF80).
            return PlaybackAttributes(
                    adPartner = mutable_adPartner as String,
                    drms = mutable_drms as List<String>,
                    security = mutable_security as PlaybackSecurity,
                    encryptionType = mutable_encryptionType as String,
                    audioSegmentTypes = mutable_audioSegmentTypes as List<String>,
                    videoSegmentTypes = mutable_videoSegmentTypes as List<String>,
                    videoRanges = mutable_videoRanges as List<String>
            )
        }
        // Some properties are missing: use the synthetic defaults constructor.
        val localConstructor: Constructor<PlaybackAttributes> = this.constructorRef
                ?: PlaybackAttributes::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                        PlaybackSecurity::class.java, String::class.java, List::class.java, List::class.java,
                        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Kotlin's defaults constructor replaces argument i with its default when bit i is set.
        // For example, if only adPartner was read, mask0 is -2, so drms through videoRanges take
        // their defaults and the null locals passed for them are ignored. The trailing null fills
        // the DEFAULT_CONSTRUCTOR_MARKER slot.
        return localConstructor.newInstance(
                mutable_adPartner,
                mutable_drms,
                mutable_security,
                mutable_encryptionType,
                mutable_audioSegmentTypes,
                mutable_videoSegmentTypes,
                mutable_videoRanges,
                mask0,
                null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PlaybackAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, in the same order as options, including ones that still hold
        // their default values.
        writer.beginObject()
        writer.name("adPartner")
        stringAdapter.toJson(writer, value_.adPartner)
        writer.name("drms")
        listOfStringAdapter.toJson(writer, value_.drms)
        writer.name("security")
        playbackSecurityAdapter.toJson(writer, value_.security)
        writer.name("encryptionType")
        stringAdapter.toJson(writer, value_.encryptionType)
        writer.name("audioSegmentTypes")
        listOfStringAdapter.toJson(writer, value_.audioSegmentTypes)
        writer.name("videoSegmentTypes")
        listOfStringAdapter.toJson(writer, value_.videoSegmentTypes)
        writer.name("videoRanges")
        listOfStringAdapter.toJson(writer, value_.videoRanges)
        writer.endObject()
    }
}
