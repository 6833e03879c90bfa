/*
 * Converts SessionFeatures to and from a JSON object with three required boolean properties,
 * coPlay, download and noAds, all read and written through one shared Boolean adapter from Moshi.
 * fromJson matches each name against options by index and skips unknown names. Only after the
 * closing brace does it check that all three flags were present. toJson writes the three names in
 * a fixed order.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SessionFeaturesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SessionFeatures>() {
  /**
   * selectName returns the position in this list, so 0 is coPlay, 1 is download and 2 is noAds;
   * reordering the list means reordering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coPlay", "download", "noAds")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "coPlay")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SessionFeatures").append(')')
  }

  public override fun fromJson(reader: JsonReader): SessionFeatures {
    var _reader: JsonReader = reader
    var coPlay: Boolean? = null
    var download: Boolean? = null
    var noAds: Boolean? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A null value for any flag throws at once. An absent flag is caught only when the
        // constructor call below checks each one, and a repeated key keeps its last value.
        0 -> coPlay = booleanAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("coPlay",
            "coPlay", _reader)
        1 -> download = booleanAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("download",
            "download", _reader)
        2 -> noAds = booleanAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("noAds", "noAds",
            _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return SessionFeatures(
        coPlay = coPlay ?: throw Util.missingProperty("coPlay", "coPlay", _reader),
        download = download ?: throw Util.missingProperty("download", "download", _reader),
        noAds = noAds ?: throw Util.missingProperty("noAds", "noAds", _reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SessionFeatures?) {
    var _writer: JsonWriter = writer
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    _writer.beginObject()
    _writer.name("coPlay")
    booleanAdapter.toJson(_writer, value_.coPlay)
    _writer.name("download")
    booleanAdapter.toJson(_writer, value_.download)
    _writer.name("noAds")
    booleanAdapter.toJson(_writer, value_.noAds)
    _writer.endObject()
  }
}
