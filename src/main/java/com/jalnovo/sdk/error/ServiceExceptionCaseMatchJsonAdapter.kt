/*
 * Converts ServiceExceptionCaseMatch to and from a JSON object with Moshi, carrying only name and
 * errorReasons. Each field goes through a delegate adapter built once in the constructor.
 * customPredicate is never written, and reading always sets it to null.
 */
package com.jalnovo.sdk.error

import com.jalnovo.sdk.internal.service.ServiceError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ServiceExceptionCaseMatchJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceExceptionCaseMatch>() {
  /**
   * selectName returns index 0 for name and 1 for errorReasons, matching the branches below, and
   * -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "errorReasons")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val listOfServiceErrorAdapter: JsonAdapter<List<ServiceError>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServiceError::class.java), emptySet(),
      "errorReasons")

  override fun fromJson(reader: JsonReader): ServiceExceptionCaseMatch {
    var name: String? = null
    var errorReasons: List<ServiceError>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for name throws instead of being stored.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> errorReasons = listOfServiceErrorAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("errorReasons", "errorReasons", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing name throws. A missing errorReasons becomes an empty list, although an explicit
    // null for it already threw above.
    return ServiceExceptionCaseMatch(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        errorReasons = errorReasons ?: listOf()
        , customPredicate = null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ServiceExceptionCaseMatch?) {
    // Null values throw here, so a caller that needs nulls must wrap the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("errorReasons")
    // The predicate is not written, so a write-then-read round trip loses any custom matching.
    listOfServiceErrorAdapter.toJson(writer, value_.errorReasons)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("ServiceExceptionCaseMatch").append(')')
  }
}
