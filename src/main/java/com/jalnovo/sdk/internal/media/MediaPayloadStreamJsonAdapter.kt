/*
 * Converts MediaPayloadStream to and from a JSON object with Moshi, handing each of its eight
 * properties to a nested adapter that is resolved once, when this adapter is built. fromJson
 * matches each name against a fixed options table. The index it gets picks both the when branch
 * and the bit it clears in mask0. The object is then built through the primary constructor if
 * every name appeared, or otherwise through Kotlin's reflective defaults constructor, cached in
 * constructorRef. toJson writes the eight properties in one fixed order, each through its own
 * adapter.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaPayloadStreamJsonAdapter(moshi: Moshi) : JsonAdapter<MediaPayloadStream>() {
  /**
   * selectName returns each name's position in this list, so this order must match the when
   * branches and the mask bits in fromJson. Reordering only one of them would store values in the
   * wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sources", "attributes", "variants", "renditions",
      "qosDecisions", "streamingType", "insertion", "adsQos")

  /**
   * The nested adapters are created once per instance of this adapter and reused on every call to
   * fromJson and toJson.
   */
  private val listOfSourceInfoAdapter: JsonAdapter<List<SourceInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SourceInfo::class.java),
  emptySet(), "sources")

  /**
   * An adapter typed as nullable may return null, and fromJson stores that null as it is. Null
   * results from the other adapters are rejected through Util.unexpectedNull.
   */
  private val nullablePlaybackAttributesAdapter: JsonAdapter<PlaybackAttributes?> =
      moshi.adapter(PlaybackAttributes::class.java, emptySet(), "attributes")

  private val listOfPlaybackVariantAdapter: JsonAdapter<List<PlaybackVariant>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlaybackVariant::class.java),
  emptySet(), "variants")

  private val playbackRenditionsAdapter: JsonAdapter<PlaybackRenditions> =
      moshi.adapter(PlaybackRenditions::class.java, emptySet(), "renditions")

  private val nullableQosDecisionsResponseAdapter: JsonAdapter<QosDecisionsResponse?> =
      moshi.adapter(QosDecisionsResponse::class.java, emptySet(), "qosDecisions")

  private val streamingTypeAdapter: JsonAdapter<StreamingType> =
      moshi.adapter(StreamingType::class.java, emptySet(), "streamingType")

  private val nullableInsertionAdapter: JsonAdapter<Insertion?> =
      moshi.adapter(Insertion::class.java, emptySet(), "insertion")

  private val adsQosAdapter: JsonAdapter<AdsQos> = moshi.adapter(AdsQos::class.java, emptySet(), "adsQos")

  /**
   * Volatile makes a lookup done on one thread visible to other threads. If two threads race, each
   * does its own lookup of the same constructor and both store it.
   */
  @Volatile
  private var constructorRef: Constructor<MediaPayloadStream>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MediaPayloadStream").append(')') }

  override fun fromJson(reader: JsonReader): MediaPayloadStream {
    var sources: List<SourceInfo>? = null
    var attributes: PlaybackAttributes? = null
    var variants: List<PlaybackVariant>? = null
    var renditions: PlaybackRenditions? = null
    var qosDecisions: QosDecisionsResponse? = null
    var streamingType: StreamingType? = null
    var insertion: Insertion? = null
    var adsQos: AdsQos? = null
    // One cleared bit per property that was read; set bits select constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a name appears twice, the later value overwrites the earlier one, and clearing its bit
      // again changes nothing.
      when (reader.selectName(options)) {
        0 -> {
          sources = listOfSourceInfoAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sources", "sources", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          attributes = nullablePlaybackAttributesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          variants = listOfPlaybackVariantAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("variants", "variants", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          renditions = playbackRenditionsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("renditions", "renditions", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          qosDecisions = nullableQosDecisionsResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          streamingType = streamingTypeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("streamingType", "streamingType", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          insertion = nullableInsertionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          adsQos = adsQosAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("adsQos", "adsQos", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means bits 0 to 7 are all clear, so each of the eight names was read at least
    // once. The upper 24 bits stay set because no property uses them.
    if (mask0 == 0xffffff00.toInt()) {
      // All properties were read, so the primary constructor can be used directly.
      return MediaPayloadStream(
          sources = sources as List<SourceInfo>,
          attributes = attributes,
          variants = variants as List<PlaybackVariant>,
          renditions = renditions as PlaybackRenditions,
          qosDecisions = qosDecisions,
          streamingType = streamingType as StreamingType,
          insertion = insertion,
          adsQos = adsQos as AdsQos
      )
    }
    // This line is reached only when at least one name was absent. The parameter types must follow
    // MediaPayloadStream's declaration order, then the int mask and the marker, or
    // getDeclaredConstructor throws.
    val localConstructor: Constructor<MediaPayloadStream> = this.constructorRef
        ?: MediaPayloadStream::class.java.getDeclaredConstructor(List::class.java, PlaybackAttributes::class.java,
            List::class.java, PlaybackRenditions::class.java, QosDecisionsResponse::class.java,
            StreamingType::class.java, Insertion::class.java, AdsQos::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For each bit still set in mask0, Kotlin's defaults constructor uses that parameter's
    // declared default instead of the null passed here.
    return localConstructor.newInstance(
        sources,
        attributes,
        variants,
        renditions,
        qosDecisions,
        streamingType,
        insertion,
        adsQos,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * value_ must not be null. Callers that need null output wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: MediaPayloadStream?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sources")
    listOfSourceInfoAdapter.toJson(writer, value_.sources)
    writer.name("attributes")
    nullablePlaybackAttributesAdapter.toJson(writer, value_.attributes)
    writer.name("variants")
    listOfPlaybackVariantAdapter.toJson(writer, value_.variants)
    writer.name("renditions")
    playbackRenditionsAdapter.toJson(writer, value_.renditions)
    writer.name("qosDecisions")
    nullableQosDecisionsResponseAdapter.toJson(writer, value_.qosDecisions)
    writer.name("streamingType")
    streamingTypeAdapter.toJson(writer, value_.streamingType)
    writer.name("insertion")
    nullableInsertionAdapter.toJson(writer, value_.insertion)
    writer.name("adsQos")
    adsQosAdapter.toJson(writer, value_.adsQos)
    writer.endObject()
  }
}
