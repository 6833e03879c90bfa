/*
 * Reads and writes GraphQlToken as a JSON object whose five fields are all required and non-null.
 * fromJson collects each field into a nullable local and rejects an explicit JSON null as soon as
 * it is read. After the object closes, it rejects any field that never appeared, and Moshi's Util
 * helpers build both kinds of exception. Unknown names are skipped, and toJson writes the five
 * fields in declaration order.
 */
package com.jalnovo.sdk.content

import com.jalnovo.sdk.token.AccessTokenType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GraphQlTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GraphQlToken>() {
  /**
   * The index selectName returns picks the when branch below, so this order must stay in step with
   * branches 0 through 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "accessTokenType",
      "tokenType", "expiresIn", "refreshToken")

  /**
   * One String adapter is shared by accessToken, tokenType and refreshToken.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  private val accessTokenTypeAdapter: JsonAdapter<AccessTokenType> =
      moshi.adapter(AccessTokenType::class.java, emptySet(), "accessTokenType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "expiresIn")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("GraphQlToken").append(')') }

  override fun fromJson(reader: JsonReader): GraphQlToken {
    // The locals start null so that the check after the loop can tell a field that never appeared
    // from one that did.
    var accessToken: String? = null
    var accessTokenType: AccessTokenType? = null
    var tokenType: String? = null
    var expiresIn: Int? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for a required field fails at once, naming the property and its JSON
          // key, which are the same string for every field here.
          accessToken = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("accessToken", "accessToken", reader)
        }
        1 -> {
          accessTokenType = accessTokenTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("accessTokenType", "accessTokenType", reader)
        }
        2 -> {
          tokenType = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("tokenType", "tokenType", reader)
        }
        3 -> {
          expiresIn = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("expiresIn", "expiresIn", reader)
        }
        4 -> {
          refreshToken = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field still null after the loop was absent from the JSON, so construction fails
    // with a missing-property error. The arguments are checked in the order written, so an object
    // holding only accessToken fails first on accessTokenType.
    return GraphQlToken(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
            reader),
        accessTokenType = accessTokenType ?: throw Util.missingProperty("accessTokenType",
            "accessTokenType", reader),
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expiresIn", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GraphQlToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // generatedOn is never written, so reading this output back gives a token whose generatedOn is
    // the time it was parsed.
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("accessTokenType")
    accessTokenTypeAdapter.toJson(writer, value_.accessTokenType)
    writer.name("tokenType")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.name("expiresIn")
    intAdapter.toJson(writer, value_.expiresIn)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }
}
