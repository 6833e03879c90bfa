/*
 * Holds the schema descriptor for the GraphQL object type Record.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.ObjectType

class Record {
  companion object {
    val type: ObjectType = ObjectType.Builder("Record").build()
  }
}
