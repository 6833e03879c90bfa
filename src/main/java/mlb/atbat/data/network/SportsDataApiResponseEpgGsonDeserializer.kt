/*
 * Picks the concrete Epg subtype for one JSON object by its exact, case-sensitive title and has
 * Gson decode the whole object as that class. Any other title, or a missing one, falls through to
 * NullEpg.
 */
package mlb.atbat.data.network

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import mlb.atbat.data.model.SportsDataApiResponse
import java.lang.reflect.Type

class SportsDataApiResponseEpgGsonDeserializer : JsonDeserializer<SportsDataApiResponse.Epg> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SportsDataApiResponse.Epg {
        // asJsonObject throws IllegalStateException when the element is not a JSON object.
        val jsonObject = json?.asJsonObject
        val title = jsonObject?.get("title")?.asString
        // A freshly built Gson carries none of the adapters or settings of the instance that
        // called this deserializer, and the context argument goes unused.
        val gson = Gson()
        return when (title) {
            "MLBTV" -> gson.fromJson(jsonObject, SportsDataApiResponse.Epg.VideoEpg::class.java)
            "MLBTV-Audio" -> gson.fromJson(
                jsonObject,
                SportsDataApiResponse.Epg.MlbTvAudioEpg::class.java
            )
            "Audio" -> gson.fromJson(jsonObject, SportsDataApiResponse.Epg.AudioEpg::class.java)
            "Extended Highlights" -> gson.fromJson(
                jsonObject,
                SportsDataApiResponse.Epg.ExtendedHighlights::class.java
            )
            "Daily Recap" -> gson.fromJson(
                jsonObject,
                SportsDataApiResponse.Epg.DailyRecap::class.java
            )
            else -> gson.fromJson(jsonObject, SportsDataApiResponse.Epg.NullEpg::class.java)
        }
    }
}
