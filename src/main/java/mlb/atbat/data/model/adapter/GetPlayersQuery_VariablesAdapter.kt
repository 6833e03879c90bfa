/*
 * Writes the variables of a GetPlayersQuery into a GraphQL request as JSON; these variables only
 * go out, so reading them back is refused.
 */
package mlb.atbat.data.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import mlb.atbat.data.model.GetPlayersQuery
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list

object GetPlayersQuery_VariablesAdapter : Adapter<GetPlayersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPlayersQuery {
    // Any attempt to decode these variables from a response fails here.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPlayersQuery,
  ) {
    writer.name("ids")
    // The ids are written as a JSON array, with each element written as an int.
    IntAdapter.list().toJson(writer, customScalarAdapters, value.ids)
  }
}
