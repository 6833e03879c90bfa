/*
 * Converts GraphQL payloads with Gson: outgoing objects serialize straight to JSON, and responses
 * are read from an Okio source into a GraphQlResponse parameterized by the caller's type.
 */
package mlb.atbat.auth

import com.bamtech.shadow.gson.reflect.TypeToken
import com.jalnovo.sdk.content.BufferedGraphQlResponseConverter
import com.jalnovo.sdk.content.GraphQlResponse
import com.google.gson.Gson
import okio.BufferedSource
import java.io.InputStreamReader
import java.lang.reflect.Type

class GsonGraphQlResponseConverter(private val gson: Gson) : BufferedGraphQlResponseConverter() {

    override fun <T : Any> serialize(t: T): String {
        return gson.toJson(t)
    }

    @SuppressWarnings("unchecked")
    override fun <T : Any> deserialize(source: BufferedSource, type: Type): GraphQlResponse<T> {
        // Building GraphQlResponse<type> at runtime lets Gson deserialize data as the requested
        // type rather than untyped maps.
        val typeToken = TypeToken.getParameterized(GraphQlResponse::class.java, type).type
        val graphQlResponse: GraphQlResponse<T> = gson.fromJson(
                InputStreamReader(source.inputStream()),
                typeToken
        )
        return graphQlResponse

    }
}
