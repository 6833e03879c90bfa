/*
 * Converts MediaExtras to and from a JSON object with Moshi, handing each of its thirteen
 * properties to a per-type adapter taken from the Moshi instance at construction. fromJson matches
 * keys against a fixed option table, reads each known value into a local, and records in a bit
 * mask which properties it saw. When every property arrived it calls the primary constructor
 * directly; otherwise it passes the mask to the Kotlin default-argument constructor, found by
 * reflection and cached, so absent properties take the constructor's defaults. toJson writes all
 * thirteen names in the same fixed order.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.configuration.media.CdnFallbackConfiguration
import com.jalnovo.sdk.configuration.media.PlaybackSnapshotEventConfiguration
import com.jalnovo.sdk.configuration.media.Protocol
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaExtrasJsonAdapter(moshi: Moshi) : JsonAdapter<MediaExtras>() {

    /**
     * The position of each name here is the index selectName returns, so it must stay in step with
     * the when branches in fromJson and with the bit each branch clears. Reordering names without
     * moving the branches sends values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "playbackScenarioDefault",
        "playbackEncryptionDefault",
        "mediaQualityDefault",
        "playlistTypeDefault",
        "playbackSession",
        "isContentAccessRestricted",
        "resolutionDefaults",
        "securityCheckRequirements",
        "adPartner",
        "playlistUrlHttpProtocolDefault",
        "cdnFallback",
        "mediaRequestType",
        "playbackSnapshotEvents",
    )

    /**
     * Shared by playbackScenarioDefault and adPartner, the two String properties that accept null;
     * the last argument only names the property in Moshi's lookup error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "playbackScenarioDefault")

    /**
     * Shared by playbackEncryptionDefault and mediaQualityDefault; a null result read through it
     * is rejected by the explicit checks in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "playbackEncryptionDefault")

    private val playlistTypeAdapter: JsonAdapter<PlaylistType> = moshi.adapter(PlaylistType::class.java,
        emptySet(), "playlistTypeDefault")

    private val playbackSessionConfigurationAdapter: JsonAdapter<PlaybackSessionConfiguration> =
        moshi.adapter(PlaybackSessionConfiguration::class.java, emptySet(), "playbackSession")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isContentAccessRestricted")

    /**
     * The List type is built with Types.newParameterizedType so Moshi can find an adapter for
     * List<String>; the constructor lookup below uses the raw List class because generics are
     * erased in the JVM signature.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "resolutionDefaults")

    private val mediaSecurityRequirementsAdapter: JsonAdapter<MediaSecurityRequirements> =
        moshi.adapter(MediaSecurityRequirements::class.java, emptySet(), "securityCheckRequirements")

    private val nullableProtocolAdapter: JsonAdapter<Protocol?> = moshi.adapter(Protocol::class.java,
        emptySet(), "playlistUrlHttpProtocolDefault")

    private val cdnFallbackConfigurationAdapter: JsonAdapter<CdnFallbackConfiguration> =
        moshi.adapter(CdnFallbackConfiguration::class.java, emptySet(), "cdnFallback")

    private val mediaRequestTypeAdapter: JsonAdapter<MediaRequestType> =
        moshi.adapter(MediaRequestType::class.java, emptySet(), "mediaRequestType")

    private val playbackSnapshotEventConfigurationAdapter: JsonAdapter<PlaybackSnapshotEventConfiguration> =
        moshi.adapter(PlaybackSnapshotEventConfiguration::class.java, emptySet(),
                "playbackSnapshotEvents")

    @Volatile
    private var constructorRef: Constructor<MediaExtras>? = null

    /**
     * The capacity 33 is the exact length of the text built: 21 characters for the prefix, 11 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("MediaExtras").append(')')
    }

    /**
     * Requires the reader to be at the start of a JSON object and leaves it past that object's
     * end. Properties declared non-null fail with a JsonDataException naming the property when
     * their value is JSON null, while nullable ones keep the null. A key that appears twice keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): MediaExtras {
        var playbackScenarioDefault: String? = null
        var playbackEncryptionDefault: String? = null
        var mediaQualityDefault: String? = null
        var playlistTypeDefault: PlaylistType? = null
        var playbackSession: PlaybackSessionConfiguration? = null
        // Starts as false rather than null because the reflective constructor takes a primitive
        // boolean, which cannot receive null. When the key is missing, this placeholder is passed
        // but ignored, since its mask bit stays set.
        var isContentAccessRestricted: Boolean? = false
        var resolutionDefaults: List<String>? = null
        var securityCheckRequirements: MediaSecurityRequirements? = null
        var adPartner: String? = null
        var playlistUrlHttpProtocolDefault: Protocol? = null
        var cdnFallback: CdnFallbackConfiguration? = null
        var mediaRequestType: MediaRequestType? = null
        var playbackSnapshotEvents: PlaybackSnapshotEventConfiguration? = null
        // Every bit starts set, meaning "use the default". Reading property i clears bit i, from
        // 0x1 for index 0 through 0x1000 for index 12, and the upper 19 bits are never touched.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Reads the next key and returns its index in options, or -1 for a key not listed
            // there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Clears the bit even when the value is JSON null, so an explicit null is
                    // passed to the constructor instead of the default.
                    playbackScenarioDefault = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    playbackEncryptionDefault = stringAdapter.fromJson(reader)
                    // A JSON null for a non-null property is an error rather than a request for
                    // the default; only a missing key leaves the bit set.
                    if (playbackEncryptionDefault == null) {
                        throw Util.unexpectedNull("playbackEncryptionDefault",
                                "playbackEncryptionDefault", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    mediaQualityDefault = stringAdapter.fromJson(reader)
                    if (mediaQualityDefault == null) {
                        throw Util.unexpectedNull("mediaQualityDefault", "mediaQualityDefault",
                                reader)
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    playlistTypeDefault = playlistTypeAdapter.fromJson(reader)
                    if (playlistTypeDefault == null) {
                        throw Util.unexpectedNull("playlistTypeDefault", "playlistTypeDefault",
                                reader)
                    }
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    playbackSession = playbackSessionConfigurationAdapter.fromJson(reader)
                    if (playbackSession == null) {
                        throw Util.unexpectedNull("playbackSession", "playbackSession", reader)
                    }
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    isContentAccessRestricted = booleanAdapter.fromJson(reader)
                    if (isContentAccessRestricted == null) {
                        throw Util.unexpectedNull("isContentAccessRestricted",
                                "isContentAccessRestricted", reader)
                    }
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    resolutionDefaults = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    securityCheckRequirements = mediaSecurityRequirementsAdapter.fromJson(reader)
                    if (securityCheckRequirements == null) {
                        throw Util.unexpectedNull("securityCheckRequirements",
                                "securityCheckRequirements", reader)
                    }
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    adPartner = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    playlistUrlHttpProtocolDefault = nullableProtocolAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    cdnFallback = cdnFallbackConfigurationAdapter.fromJson(reader)
                    if (cdnFallback == null) {
                        throw Util.unexpectedNull("cdnFallback", "cdnFallback", reader)
                    }
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    mediaRequestType = mediaRequestTypeAdapter.fromJson(reader)
                    if (mediaRequestType == null) {
                        throw Util.unexpectedNull("mediaRequestType", "mediaRequestType", reader)
                    }
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    playbackSnapshotEvents =
                            playbackSnapshotEventConfigurationAdapter.fromJson(reader)
                    if (playbackSnapshotEvents == null) {
                        throw Util.unexpectedNull("playbackSnapshotEvents",
                                "playbackSnapshotEvents", reader)
                    }
                    mask0 = mask0 and 0x00001000.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 is -1 with its low 13 bits cleared, which happens only once all 13 keys have
        // been read. For example, an object holding only playbackEncryptionDefault and cdnFallback
        // gives -1 & ~0x2 & ~0x400 = 0xfffffbfd, which takes the reflective path with bits 0, 2 to
        // 9, 11 and 12 still set.
        if (mask0 == 0xffffe000.toInt()) {
            // All parameters present in constructor order
            return MediaExtras(
                playbackScenarioDefault = playbackScenarioDefault,
                playbackEncryptionDefault = playbackEncryptionDefault!!,
                mediaQualityDefault = mediaQualityDefault!!,
                playlistTypeDefault = playlistTypeDefault!!,
                playbackSession = playbackSession!!,
                isContentAccessRestricted = isContentAccessRestricted!!,
                resolutionDefaults = resolutionDefaults,
                securityCheckRequirements = securityCheckRequirements!!,
                adPartner = adPartner,
                playlistUrlHttpProtocolDefault = playlistUrlHttpProtocolDefault,
                cdnFallback = cdnFallback!!,
                mediaRequestType = mediaRequestType!!,
                playbackSnapshotEvents = playbackSnapshotEvents!!
            )
        } else {
            // The parameter list must match the default-argument constructor exactly: the 13
            // property types in the constructor's order, then the Int mask and the
            // DefaultConstructorMarker. If a MediaExtras property is added, removed, retyped or
            // reordered, this list, options and the mask bits must change with it, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<MediaExtras> = this.constructorRef ?:
                    MediaExtras::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, PlaylistType::class.java,
                    PlaybackSessionConfiguration::class.java, Boolean::class.javaPrimitiveType,
                    List::class.java, MediaSecurityRequirements::class.java, String::class.java,
                    Protocol::class.java, CdnFallbackConfiguration::class.java,
                    MediaRequestType::class.java, PlaybackSnapshotEventConfiguration::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments whose bit is still set are placeholders, null or false for the boolean,
            // that the constructor replaces with its defaults; the trailing null fills the marker
            // slot. Reflection exceptions from newInstance, such as InvocationTargetException
            // wrapping a constructor failure, propagate to the caller.
            return localConstructor.newInstance(
                playbackScenarioDefault,
                playbackEncryptionDefault,
                mediaQualityDefault,
                playlistTypeDefault,
                playbackSession,
                isContentAccessRestricted,
                resolutionDefaults,
                securityCheckRequirements,
                adPartner,
                playlistUrlHttpProtocolDefault,
                cdnFallback,
                mediaRequestType,
                playbackSnapshotEvents,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes only a non-null MediaExtras; callers that may hold null must use nullSafe(). Every
     * property name is written on each call in the same order as options, and for the nullable
     * ones, whether a null value keeps its name in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: MediaExtras?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playbackScenarioDefault")
        nullableStringAdapter.toJson(writer, value_.playbackScenarioDefault)
        writer.name("playbackEncryptionDefault")
        stringAdapter.toJson(writer, value_.playbackEncryptionDefault)
        writer.name("mediaQualityDefault")
        stringAdapter.toJson(writer, value_.mediaQualityDefault)
        writer.name("playlistTypeDefault")
        playlistTypeAdapter.toJson(writer, value_.playlistTypeDefault)
        writer.name("playbackSession")
        playbackSessionConfigurationAdapter.toJson(writer, value_.playbackSession)
        writer.name("isContentAccessRestricted")
        booleanAdapter.toJson(writer, value_.isContentAccessRestricted)
        writer.name("resolutionDefaults")
        nullableListOfStringAdapter.toJson(writer, value_.resolutionDefaults)
        writer.name("securityCheckRequirements")
        mediaSecurityRequirementsAdapter.toJson(writer, value_.securityCheckRequirements)
        writer.name("adPartner")
        nullableStringAdapter.toJson(writer, value_.adPartner)
        writer.name("playlistUrlHttpProtocolDefault")
        nullableProtocolAdapter.toJson(writer, value_.playlistUrlHttpProtocolDefault)
        writer.name("cdnFallback")
        cdnFallbackConfigurationAdapter.toJson(writer, value_.cdnFallback)
        writer.name("mediaRequestType")
        mediaRequestTypeAdapter.toJson(writer, value_.mediaRequestType)
        writer.name("playbackSnapshotEvents")
        playbackSnapshotEventConfigurationAdapter.toJson(writer, value_.playbackSnapshotEvents)
        writer.endObject()
    }
}
