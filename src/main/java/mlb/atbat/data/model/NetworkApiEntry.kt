/*
 * Groups a Kotlin class reference with a URL string and a JsonSerializerType value.
 */
package mlb.atbat.data.model

import kotlin.reflect.KClass
import mlb.atbat.data.enumerable.JsonSerializerType

data class NetworkApiEntry(
    val type: KClass<out Any>,
    val url: String,
    val serializer: JsonSerializerType
)
