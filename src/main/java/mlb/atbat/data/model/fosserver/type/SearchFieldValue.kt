/*
 * Exposes just a companion ObjectType descriptor built for the schema type SearchFieldValue.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.ObjectType

class SearchFieldValue {
    companion object {
        val type: ObjectType = ObjectType.Builder("SearchFieldValue")
            .build()
    }
}
