/*
 * Converts PlaybackSelectionAttributes to and from JSON objects with Moshi and hands each property
 * to a delegate adapter that is looked up from the Moshi instance once, at construction. Reading
 * matches each key against a fixed option list by index and keeps the decoded value in a local
 * variable. Unknown keys are skipped, and the object is built only after the JSON object closes.
 * Writing emits all ten keys in a fixed order and leaves null handling to the delegates and the
 * writer. hdrTypes maps to the key videoRanges in both directions.
 */
package com.jalnovo.sdk.media

import com.jalnovo.sdk.configuration.media.Protocol
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PlaybackSelectionAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaybackSelectionAttributes>() {
  /**
   * The positions in this list are the indices that selectName returns in fromJson, so any
   * reordering or insertion must be mirrored in the when branches there. videoRanges, at index 1,
   * fills hdrTypes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("audioTypes", "videoRanges",
      "resolution", "codecs", "protocol", "ads", "frameRates", "assetInsertionStrategy",
      "playbackInitializationContext", "slugDuration")

  /**
   * Each delegate is resolved when the adapter is constructed, so the Moshi instance must already
   * support every element type before this adapter is created.
   */
  private val nullableListOfAudioTypeAdapter: JsonAdapter<List<AudioType>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AudioType::class.java), emptySet(), "audioTypes")

  private val nullableListOfHdrTypeAdapter: JsonAdapter<List<HdrType>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      HdrType::class.java), emptySet(), "hdrTypes")

  private val nullableVideoResolutionAdapter: JsonAdapter<VideoResolution?> = moshi.adapter(VideoResolution::class.java, emptySet(), "resolution")

  private val nullableCodecAttributesAdapter: JsonAdapter<CodecAttributes?> = moshi.adapter(CodecAttributes::class.java, emptySet(), "codecs")

  private val nullableProtocolAdapter: JsonAdapter<Protocol?> = moshi.adapter(Protocol::class.java,
      emptySet(), "protocol")

  /**
   * This one delegate serves both ads and assetInsertionStrategy, and the ads label passed at
   * lookup does not tie it to that field.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ads")

  /**
   * javaObjectType requests boxed Double elements, because a List holds objects rather than
   * primitive doubles.
   */
  private val nullableListOfDoubleAdapter: JsonAdapter<List<Double>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType), emptySet(), "frameRates")

  private val nullablePlaybackInitiationContextAdapter:
      JsonAdapter<PlaybackInitiationContext?> = moshi.adapter(PlaybackInitiationContext::class.java, emptySet(), "playbackInitializationContext")

  private val nullableSlugDurationAdapter: JsonAdapter<SlugDuration?> = moshi.adapter(SlugDuration::class.java, emptySet(), "slugDuration")

  /**
   * The capacity matches the label exactly: 21 characters for the prefix and opening parenthesis,
   * 27 for the type name and 1 for the closing parenthesis, 49 in total.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PlaybackSelectionAttributes").append(')')
    }

  override fun fromJson(reader: JsonReader): PlaybackSelectionAttributes {
    // Each local starts as null, so a key that is absent from the input leaves its property null
    // in the result.
    var audioTypes: List<AudioType>? = null
    var hdrTypes: List<HdrType>? = null
    var resolution: VideoResolution? = null
    var codecs: CodecAttributes? = null
    var protocol: Protocol? = null
    var ads: String? = null
    var frameRates: List<Double>? = null
    var assetInsertionStrategy: String? = null
    var playbackInitializationContext: PlaybackInitiationContext? = null
    var slugDuration: SlugDuration? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last one wins. For example, "ads":"a"
      // followed by "ads":"b" yields ads = "b".
      when (reader.selectName(options)) {
        0 -> audioTypes = nullableListOfAudioTypeAdapter.fromJson(reader)
        1 -> hdrTypes = nullableListOfHdrTypeAdapter.fromJson(reader)
        2 -> resolution = nullableVideoResolutionAdapter.fromJson(reader)
        3 -> codecs = nullableCodecAttributesAdapter.fromJson(reader)
        4 -> protocol = nullableProtocolAdapter.fromJson(reader)
        5 -> ads = nullableStringAdapter.fromJson(reader)
        6 -> frameRates = nullableListOfDoubleAdapter.fromJson(reader)
        7 -> assetInsertionStrategy = nullableStringAdapter.fromJson(reader)
        8 -> playbackInitializationContext = nullablePlaybackInitiationContextAdapter.fromJson(reader)
        9 -> slugDuration = nullableSlugDurationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has already consumed the unmatched name, which selectName leaves in place on
          // -1, so this call discards the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    // The object is constructed only after endObject succeeds, so input whose object never closes
    // throws instead of returning partial data.
    reader.endObject()
    return PlaybackSelectionAttributes(
        audioTypes = audioTypes,
        hdrTypes = hdrTypes,
        resolution = resolution,
        codecs = codecs,
        protocol = protocol,
        ads = ads,
        frameRates = frameRates,
        assetInsertionStrategy = assetInsertionStrategy,
        playbackInitializationContext = playbackInitializationContext,
        slugDuration = slugDuration
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlaybackSelectionAttributes?) {
    // A null top-level value is rejected here; nullSafe() is needed to write JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("audioTypes")
    nullableListOfAudioTypeAdapter.toJson(writer, value_.audioTypes)
    // Written under videoRanges to match the @Json rename and the key that fromJson reads at index
    // 1.
    writer.name("videoRanges")
    nullableListOfHdrTypeAdapter.toJson(writer, value_.hdrTypes)
    writer.name("resolution")
    nullableVideoResolutionAdapter.toJson(writer, value_.resolution)
    writer.name("codecs")
    nullableCodecAttributesAdapter.toJson(writer, value_.codecs)
    writer.name("protocol")
    nullableProtocolAdapter.toJson(writer, value_.protocol)
    writer.name("ads")
    nullableStringAdapter.toJson(writer, value_.ads)
    writer.name("frameRates")
    nullableListOfDoubleAdapter.toJson(writer, value_.frameRates)
    writer.name("assetInsertionStrategy")
    nullableStringAdapter.toJson(writer, value_.assetInsertionStrategy)
    writer.name("playbackInitializationContext")
    nullablePlaybackInitiationContextAdapter.toJson(writer, value_.playbackInitializationContext)
    writer.name("slugDuration")
    nullableSlugDurationAdapter.toJson(writer, value_.slugDuration)
    writer.endObject()
  }
}
