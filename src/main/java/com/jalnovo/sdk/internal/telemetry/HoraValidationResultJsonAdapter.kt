/*
 * Converts HoraValidationResult to and from JSON with Moshi, treating all fifteen properties as
 * optional. Reading matches each key against the options table and uses the key's index to pick a
 * typed delegate adapter. It builds the result only after the object ends. Writing emits every key
 * in a fixed order through the same delegates. The failures and successes lists nest further
 * HoraValidationResult values through whatever adapter the Moshi instance supplies for that type.
 */
package com.jalnovo.sdk.internal.telemetry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HoraValidationResultJsonAdapter(moshi: Moshi) : JsonAdapter<HoraValidationResult>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the when
   * branches in fromJson; for example "httpStatus" is position 6. Inserting or reordering a name
   * without renumbering the branches would store values in the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "countErrors", "countErrorsRelative", "countSuccess",
      "description", "failures", "httpMessage", "httpStatus",
      "name", "result", "sha", "source", "successes",
      "validationManifest", "validationMessage", "entityRefValue"
  )

  /**
   * The boxed Integer class makes Moshi supply its nullable Integer adapter, so a JSON null reads
   * as null instead of failing; countErrors, countSuccess and httpStatus all share it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "countErrors")
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "countErrorsRelative")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")
  private val nullableListOfHoraValidationResultAdapter: JsonAdapter<List<HoraValidationResult>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HoraValidationResult::class.java), emptySet(), "failures")
  private val nullableHoraValidationManifestAdapter: JsonAdapter<HoraValidationManifest?> =
      moshi.adapter(HoraValidationManifest::class.java, emptySet(), "validationManifest")
  /**
   * Any resolves to Moshi's object adapter, so validationMessage keeps the JSON shape it had:
   * maps, lists, strings, booleans, or Double for every number, so 3 reads back as 3.0.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, emptySet(), "validationMessage")

  override fun toString(): String = "GeneratedJsonAdapter(HoraValidationResult)"

  /**
   * This never returns null despite the nullable type, because a top-level JSON null makes
   * beginObject throw. Keys absent from the input leave their local at null, and a repeated key
   * keeps the last value read.
   */
  override fun fromJson(reader: JsonReader): HoraValidationResult? {
    reader.beginObject()
    var countErrors: Int? = null
    var countErrorsRelative: Double? = null
    var countSuccess: Int? = null
    var description: String? = null
    var failures: List<HoraValidationResult>? = null
    var httpMessage: String? = null
    var httpStatus: Int? = null
    var name: String? = null
    var result: String? = null
    var sha: String? = null
    var source: String? = null
    var successes: List<HoraValidationResult>? = null
    var validationManifest: HoraValidationManifest? = null
    var validationMessage: Any? = null
    var entityRefValue: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> countErrors = nullableIntAdapter.fromJson(reader)
        1 -> countErrorsRelative = nullableDoubleAdapter.fromJson(reader)
        2 -> countSuccess = nullableIntAdapter.fromJson(reader)
        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> failures = nullableListOfHoraValidationResultAdapter.fromJson(reader)
        5 -> httpMessage = nullableStringAdapter.fromJson(reader)
        6 -> httpStatus = nullableIntAdapter.fromJson(reader)
        7 -> name = nullableStringAdapter.fromJson(reader)
        8 -> result = nullableStringAdapter.fromJson(reader)
        9 -> sha = nullableStringAdapter.fromJson(reader)
        10 -> source = nullableStringAdapter.fromJson(reader)
        11 -> successes = nullableListOfHoraValidationResultAdapter.fromJson(reader)
        12 -> validationManifest = nullableHoraValidationManifestAdapter.fromJson(reader)
        13 -> validationMessage = nullableAnyAdapter.fromJson(reader)
        14 -> entityRefValue = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // An unknown key is consumed together with its value so the reader stays aligned on the
          // next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No property is required, so an empty object {} yields a result with every field null.
    return HoraValidationResult(
        countErrors = countErrors,
        countErrorsRelative = countErrorsRelative,
        countSuccess = countSuccess,
        description = description,
        failures = failures,
        httpMessage = httpMessage,
        httpStatus = httpStatus,
        name = name,
        result = result,
        sha = sha,
        source = source,
        successes = successes,
        validationManifest = validationManifest,
        validationMessage = validationMessage,
        entityRefValue = entityRefValue
    )
  }

  override fun toJson(writer: JsonWriter, value_: HoraValidationResult?) {
    // Null is rejected here; wrapping the adapter with nullSafe() handles a null value before it
    // reaches this method.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    // Null properties still go through the delegates, which write JSON null. The writer drops such
    // pairs unless serializeNulls is set, so whether a key appears in the output depends on that
    // flag.
    writer.name("countErrors")
    nullableIntAdapter.toJson(writer, value_.countErrors)
    writer.name("countErrorsRelative")
    nullableDoubleAdapter.toJson(writer, value_.countErrorsRelative)
    writer.name("countSuccess")
    nullableIntAdapter.toJson(writer, value_.countSuccess)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("failures")
    nullableListOfHoraValidationResultAdapter.toJson(writer, value_.failures)
    writer.name("httpMessage")
    nullableStringAdapter.toJson(writer, value_.httpMessage)
    writer.name("httpStatus")
    nullableIntAdapter.toJson(writer, value_.httpStatus)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("result")
    nullableStringAdapter.toJson(writer, value_.result)
    writer.name("sha")
    nullableStringAdapter.toJson(writer, value_.sha)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value_.source)
    writer.name("successes")
    nullableListOfHoraValidationResultAdapter.toJson(writer, value_.successes)
    writer.name("validationManifest")
    nullableHoraValidationManifestAdapter.toJson(writer, value_.validationManifest)
    writer.name("validationMessage")
    nullableAnyAdapter.toJson(writer, value_.validationMessage)
    writer.name("entityRefValue")
    nullableStringAdapter.toJson(writer, value_.entityRefValue)
    writer.endObject()
  }
}
