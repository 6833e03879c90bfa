/*
 * Converts DownloadMetadata to and from a JSON object using Moshi. The constructor gets one
 * adapter per value type from the Moshi instance and builds a table of key names. fromJson matches
 * each key against that table, keeps each value in a local and builds DownloadMetadata only after
 * the object is closed. toJson writes all nine keys in a fixed order. Reading needs every field
 * except failureType to be present and non-null; the int and long adapters each serve several
 * fields.
 */
package com.jalnovo.sdk.media.qoe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadMetadata>() {
  /**
   * The position of each name in this table is the index that selectName returns and that the when
   * in fromJson matches on. For example, "rtt" is index 3, so reordering the names without the
   * branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<String>

  private val longAdapter: JsonAdapter<Long>

  private val intAdapter: JsonAdapter<Int>

  private val booleanAdapter: JsonAdapter<Boolean>

  private val snapshotDownloadDataTypeAdapter: JsonAdapter<SnapshotDownloadDataType>

  private val nullableSnapshotDownloadFailureAdapter: JsonAdapter<SnapshotDownloadFailure?>

  init {
    this.options = JsonReader.Options.of("cdnUrl", "downloadStartTime", "downloadTotalTime", "rtt",
        "downloadByteSize", "downloadSuccessful", "dataType", "httpStatus", "failureType")
    // With no qualifier annotations, Moshi returns its plain adapter for each type; the last
    // argument is only the field name used in that adapter's error messages.
    val emptySet = emptySet<Annotation>()
    this.stringAdapter = moshi.adapter(String::class.java, emptySet, "cdnUrl")
    this.longAdapter = moshi.adapter(Long::class.java, emptySet, "downloadStartTime")
    // Shared by rtt, downloadByteSize and httpStatus, since all three are Int.
    this.intAdapter = moshi.adapter(Int::class.java, emptySet, "rtt")
    this.booleanAdapter = moshi.adapter(Boolean::class.java, emptySet, "downloadSuccessful")
    this.snapshotDownloadDataTypeAdapter = moshi.adapter(SnapshotDownloadDataType::class.java, emptySet, "dataType")
    // Typed as nullable so that fromJson can return null for failureType; this is the only field
    // allowed to be null.
    this.nullableSnapshotDownloadFailureAdapter = moshi.adapter(SnapshotDownloadFailure::class.java, emptySet, "failureType")
  }

  override fun toString(): String {
    return StringBuilder(38).append("GeneratedJsonAdapter(").append("DownloadMetadata").append(')').toString()
  }

  /**
   * Each local stays null until its key is read, so null means "not seen yet". If a key appears
   * twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): DownloadMetadata {
    var cdnUrl__string: String? = null
    var downloadStartTime__long: Long? = null
    var downloadTotalTime__long: Long? = null
    var rtt__int: Int? = null
    var downloadByteSize__int: Int? = null
    var downloadSuccessful__boolean: Boolean? = null
    var dataType__snapshotDownloadDataType: SnapshotDownloadDataType? = null
    var httpStatus__int: Int? = null
    var failureType__nullableSnapshotDownloadFailure: SnapshotDownloadFailure? = null
    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            // An explicit JSON null for a required field throws at once through
            // Util.unexpectedNull, instead of being treated as a missing key.
            0 -> cdnUrl__string = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull(
                    "cdnUrl",
                    "cdnUrl",
                    reader
                )
            1 -> downloadStartTime__long = longAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull(
                    "downloadStartTime",
                    "downloadStartTime",
                    reader
                )
            2 -> downloadTotalTime__long = longAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull(
                    "downloadTotalTime",
                    "downloadTotalTime",
                    reader
                )
            3 -> rtt__int = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("rtt", "rtt", reader)
            4 -> downloadByteSize__int = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull(
                    "downloadByteSize",
                    "downloadByteSize",
                    reader
                )
            5 -> downloadSuccessful__boolean = booleanAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull(
                    "downloadSuccessful",
                    "downloadSuccessful",
                    reader
                )
            // Same null rule as the other required fields, written as a block.
            6 -> {
                dataType__snapshotDownloadDataType = snapshotDownloadDataTypeAdapter.fromJson(reader)
                if (dataType__snapshotDownloadDataType == null) {
                    throw Util.unexpectedNull("dataType", "dataType", reader)
                }
            }
            7 -> httpStatus__int = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull(
                    "httpStatus",
                    "httpStatus",
                    reader
                )
            // There is no null check here, so an explicit null and an absent key both leave
            // failureType null.
            8 -> failureType__nullableSnapshotDownloadFailure = nullableSnapshotDownloadFailureAdapter.fromJson(reader)
            -1 -> {
                // selectName returned -1 without consuming the unknown name, so both the name and
                // its value must be skipped to keep the reader on the next key.
                reader.skipName()
                reader.skipValue()
            }
        }
    }
    reader.endObject()
    // Arguments are evaluated in order, so the first missing required key raises
    // Util.missingProperty. For example, {"cdnUrl":"x"} fails on downloadStartTime.
    return DownloadMetadata(
        cdnUrl = cdnUrl__string ?: throw Util.missingProperty("cdnUrl", "cdnUrl", reader),
        downloadStartTime = downloadStartTime__long ?: throw Util.missingProperty("downloadStartTime", "downloadStartTime", reader),
        downloadTotalTime = downloadTotalTime__long ?: throw Util.missingProperty("downloadTotalTime", "downloadTotalTime", reader),
        rtt = rtt__int ?: throw Util.missingProperty("rtt", "rtt", reader),
        downloadByteSize = downloadByteSize__int ?: throw Util.missingProperty("downloadByteSize", "downloadByteSize",
            reader),
        downloadSuccessful = downloadSuccessful__boolean ?: throw Util.missingProperty("downloadSuccessful", "downloadSuccessful",
            reader),
        dataType = dataType__snapshotDownloadDataType ?: throw Util.missingProperty("dataType", "dataType", reader),
        httpStatus = httpStatus__int ?: throw Util.missingProperty("httpStatus", "httpStatus", reader),
        failureType = failureType__nullableSnapshotDownloadFailure,
    )
  }

  /**
   * A null value is rejected; callers that may pass null must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: DownloadMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cdnUrl")
    stringAdapter.toJson(writer, value_.cdnUrl)
    writer.name("downloadStartTime")
    longAdapter.toJson(writer, value_.downloadStartTime)
    writer.name("downloadTotalTime")
    longAdapter.toJson(writer, value_.downloadTotalTime)
    writer.name("rtt")
    intAdapter.toJson(writer, value_.rtt)
    writer.name("downloadByteSize")
    intAdapter.toJson(writer, value_.downloadByteSize)
    writer.name("downloadSuccessful")
    booleanAdapter.toJson(writer, value_.downloadSuccessful)
    writer.name("dataType")
    snapshotDownloadDataTypeAdapter.toJson(writer, value_.dataType)
    writer.name("httpStatus")
    intAdapter.toJson(writer, value_.httpStatus)
    writer.name("failureType")
    // A null failureType is written as JSON null, which JsonWriter drops along with its name
    // unless serializeNulls is enabled.
    nullableSnapshotDownloadFailureAdapter.toJson(writer, value_.failureType)
    writer.endObject()
  }
}
