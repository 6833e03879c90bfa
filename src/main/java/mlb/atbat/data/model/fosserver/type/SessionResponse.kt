/*
 * Exposes just a companion ObjectType descriptor built for the schema type SessionResponse.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.ObjectType

class SessionResponse {
    companion object {
        val type: ObjectType = ObjectType.Builder("SessionResponse")
            .build()
    }
}
