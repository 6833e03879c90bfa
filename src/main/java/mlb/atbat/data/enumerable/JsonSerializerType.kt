/*
 * Names the two JSON libraries, Gson and kotlinx.serialization, a serializer may use.
 */
package mlb.atbat.data.enumerable

enum class JsonSerializerType {
    GSON, KOTLINX
}
