/*
 * Decodes one Epg entry with kotlinx.serialization. It reads the entry as a JsonElement, takes its
 * title, and decodes the same element with the matching subtype's serializer. Titles match exactly
 * and case-sensitively. Any other title yields a NullEpg built from the title alone, without
 * reading the rest of the object.
 */
package mlb.atbat.data.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import mlb.atbat.data.model.SportsDataApiResponse

class SportsDataApiResponseEpgKotlinDeserializer : KSerializer<SportsDataApiResponse.Epg> {

    /**
     * The descriptor names title and items only to describe the shape. deserialize never walks it
     * and reads the raw element instead.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("SportsDataApiResponseEpgKotlinDeserializer") {
        element("title", String.serializer().descriptor)
        element("items", JsonArray.serializer().descriptor)
    }

    /**
     * require throws IllegalArgumentException for any non-JSON format. Decoding through
     * decoder.json gives the subtype the same Json configuration as the outer decode.
     */
    override fun deserialize(decoder: Decoder): SportsDataApiResponse.Epg {
        // This works only with Json decoder
        require(decoder is JsonDecoder)

        // Parse JSON as JsonElement
        val jsonElement = decoder.decodeJsonElement()

        // Shortcut variable to access `Json` instance
        val json = decoder.json

        // Get `title` JSON string
        val title = if (jsonElement is JsonObject) {
            // A missing title or a non-object element gives "", and that becomes NullEpg(""). A
            // JSON null is still a primitive whose content is the text "null", so {"title": null}
            // yields NullEpg("null"). A title that is an object or array makes jsonPrimitive
            // throw.
            jsonElement["title"]?.jsonPrimitive?.content ?: ""
        } else {
            ""
        }

        // Now pick an appropriate deserialization strategy based on `title` value
        return when (title) {
            "MLBTV" -> json.decodeFromJsonElement(
                SportsDataApiResponse.Epg.VideoEpg.serializer(),
                jsonElement
            )
            "MLBTV-Audio" -> json.decodeFromJsonElement(
                SportsDataApiResponse.Epg.MlbTvAudioEpg.serializer(),
                jsonElement
            )
            "Audio" -> json.decodeFromJsonElement(
                SportsDataApiResponse.Epg.AudioEpg.serializer(),
                jsonElement
            )
            "Extended Highlights" -> json.decodeFromJsonElement(
                SportsDataApiResponse.Epg.ExtendedHighlights.serializer(),
                jsonElement
            )
            "Daily Recap" -> json.decodeFromJsonElement(
                SportsDataApiResponse.Epg.DailyRecap.serializer(),
                jsonElement
            )
            else -> SportsDataApiResponse.Epg.NullEpg(title)
        }
    }

    override fun serialize(
        encoder: Encoder,
        value: SportsDataApiResponse.Epg
    ) {
        // Serialization is not supported
        TODO()
    }
}
