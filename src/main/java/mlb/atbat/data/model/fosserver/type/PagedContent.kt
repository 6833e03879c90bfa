/*
 * Exposes just a companion ObjectType descriptor built for the schema type PagedContent.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.ObjectType

class PagedContent {
    companion object {
        val type: ObjectType = ObjectType.Builder("PagedContent")
            .build()
    }
}
