/*
 * Converts GraphQlSDKExtension to and from a JSON object by handing each of its four fields to a
 * nested Moshi adapter built once in the constructor. Reading matches each name against a fixed
 * options table by index. A repeated name overwrites the earlier value, and an absent field stays
 * null. Writing calls name for every field in declaration order and passes each value, null
 * included, to its nested adapter.
 */
package com.jalnovo.sdk.content

import com.jalnovo.sdk.orchestration.common.Session
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GraphQlSDKExtensionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GraphQlSDKExtension>() {
  /**
   * selectName returns an index into this table, so the order must match the when branches in
   * fromJson: 0 is token, up through 3 for featureFlags.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "grant", "session",
      "featureFlags")

  private val nullableGraphQlTokenAdapter: JsonAdapter<GraphQlToken?> =
      moshi.adapter(GraphQlToken::class.java, emptySet(), "token")

  private val nullableGraphQlGrantAdapter: JsonAdapter<GraphQlGrant?> =
      moshi.adapter(GraphQlGrant::class.java, emptySet(), "grant")

  private val nullableSessionAdapter: JsonAdapter<Session?> =
      moshi.adapter(Session::class.java, emptySet(), "session")

  /**
   * Types.newParameterizedType builds the Map<String, Any> type at runtime so Moshi can look up a
   * matching map adapter.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "featureFlags")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GraphQlSDKExtension").append(')') }

  override fun fromJson(reader: JsonReader): GraphQlSDKExtension {
    // Every local starts as null and no check follows the loop, so a key missing from the JSON
    // yields a null property rather than an error.
    var token: GraphQlToken? = null
    var grant: GraphQlGrant? = null
    var session: Session? = null
    var featureFlags: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = nullableGraphQlTokenAdapter.fromJson(reader)
        1 -> grant = nullableGraphQlGrantAdapter.fromJson(reader)
        2 -> session = nullableSessionAdapter.fromJson(reader)
        3 -> featureFlags = nullableMapOfStringAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GraphQlSDKExtension(
        token = token,
        grant = grant,
        session = session,
        featureFlags = featureFlags
    )
  }

  /**
   * Only a null extension object is refused here; null fields inside a non-null value are handed
   * on to the nested adapters.
   */
  override fun toJson(writer: JsonWriter, value_: GraphQlSDKExtension?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableGraphQlTokenAdapter.toJson(writer, value_.token)
    writer.name("grant")
    nullableGraphQlGrantAdapter.toJson(writer, value_.grant)
    writer.name("session")
    nullableSessionAdapter.toJson(writer, value_.session)
    writer.name("featureFlags")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.featureFlags)
    writer.endObject()
  }
}
