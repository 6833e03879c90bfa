/*
 * Converts MediaPayloadStreamV5 to and from JSON objects with Moshi. Each of the six known keys is
 * handled by a delegate adapter built once from the Moshi instance, and unknown keys are skipped.
 * While reading, a bitmask records which keys appeared. The object is then built through the
 * normal constructor when all six appeared, or else through a reflected default-argument
 * constructor that fills in the missing ones. Writing emits all six keys in a fixed order.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MediaPayloadStreamV5JsonAdapter(moshi: Moshi) : JsonAdapter<MediaPayloadStreamV5>() {
  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("MediaPayloadStreamV5").append(')')
  }

  /**
   * The order of these names gives the selectName indices 0 to 5 and the mask bits 0x1 to 0x20 in
   * fromJson, so a reordering here must be matched in both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("complete", "slide", "attributes", "variants",
      "renditions", "qosDecisions")

  /**
   * One adapter serves both "complete" and "slide", since both are nullable lists of
   * PrioritizedUrl.
   */
  private val nullableListOfPrioritizedUrlAdapter: JsonAdapter<List<PrioritizedUrl>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PrioritizedUrl::class.java),
      emptySet(), "complete")

  private val nullablePlaybackAttributesAdapter: JsonAdapter<PlaybackAttributes?> =
      moshi.adapter(PlaybackAttributes::class.java, emptySet(), "attributes")

  /**
   * This and the renditions adapter have non-null types, so an explicit JSON null for either key
   * throws through Util.unexpectedNull rather than falling back to a default.
   */
  private val listOfPlaybackVariantAdapter: JsonAdapter<List<PlaybackVariant>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlaybackVariant::class.java),
      emptySet(), "variants")

  private val playbackRenditionsAdapter: JsonAdapter<PlaybackRenditions> =
      moshi.adapter(PlaybackRenditions::class.java, emptySet(), "renditions")

  private val nullableQosDecisionsResponseAdapter: JsonAdapter<QosDecisionsResponse?> =
      moshi.adapter(QosDecisionsResponse::class.java, emptySet(), "qosDecisions")

  @Volatile
  private var constructorRef: Constructor<MediaPayloadStreamV5>? = null

  public override fun fromJson(reader: JsonReader): MediaPayloadStreamV5 {
    var complete: List<PrioritizedUrl>? = null
    var slide: List<PrioritizedUrl>? = null
    var attributes: PlaybackAttributes? = null
    var variants: List<PlaybackVariant>? = null
    var renditions: PlaybackRenditions? = null
    var qosDecisions: QosDecisionsResponse? = null
    // Each cleared bit marks a property read from JSON; the rest take their constructor defaults.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          complete = nullableListOfPrioritizedUrlAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          slide = nullableListOfPrioritizedUrlAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          attributes = nullablePlaybackAttributesAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          variants = listOfPlaybackVariantAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("variants", "variants", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          renditions = playbackRenditionsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("renditions", "renditions", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          qosDecisions = nullableQosDecisionsResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all six keys clears bits 0 to 5, so -1 and not 0x3F gives -64 and the plain
    // constructor is used. The casts hold because those two bits are cleared only after a non-null
    // value was assigned.
    if (mask0 == -64) {
      return MediaPayloadStreamV5(
          complete = complete,
          slide = slide,
          attributes = attributes,
          variants = variants as List<PlaybackVariant>,
          renditions = renditions as PlaybackRenditions,
          qosDecisions = qosDecisions
      )
    }
    // If, for example, only "variants" was read, mask0 is -1 and not 0x8, which is -9. The Kotlin
    // default-argument constructor takes the six values, the mask and a marker, and replaces every
    // parameter whose bit is still set with its default. The parameter types must follow the
    // primary constructor's order.
    val localConstructor: Constructor<MediaPayloadStreamV5> = this.constructorRef
        ?: MediaPayloadStreamV5::class.java.getDeclaredConstructor(List::class.java,
        List::class.java, PlaybackAttributes::class.java, List::class.java,
        PlaybackRenditions::class.java, QosDecisionsResponse::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // null fills the DefaultConstructorMarker slot, which is only there to tell this synthetic
    // constructor apart.
    return localConstructor.newInstance(complete, slide, attributes, variants, renditions,
        qosDecisions, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: MediaPayloadStreamV5?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written, whether or not it held a default when read.
    writer.beginObject()
    writer.name("complete")
    nullableListOfPrioritizedUrlAdapter.toJson(writer, value_.complete)
    writer.name("slide")
    nullableListOfPrioritizedUrlAdapter.toJson(writer, value_.slide)
    writer.name("attributes")
    nullablePlaybackAttributesAdapter.toJson(writer, value_.attributes)
    writer.name("variants")
    listOfPlaybackVariantAdapter.toJson(writer, value_.variants)
    writer.name("renditions")
    playbackRenditionsAdapter.toJson(writer, value_.renditions)
    writer.name("qosDecisions")
    nullableQosDecisionsResponseAdapter.toJson(writer, value_.qosDecisions)
    writer.endObject()
  }
}
