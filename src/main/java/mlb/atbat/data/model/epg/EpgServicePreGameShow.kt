/*
 * Models whether a pre-game show exists and, optionally, when it starts.
 */
package mlb.atbat.data.model.epg

import kotlinx.serialization.Serializable
import mlb.atbat.data.network.DateTimeKotlinDeserializer
import org.joda.time.DateTime

/**
 * A missing startTime decodes to null.
 */
@Serializable
data class EpgServicePreGameShow(
    val hasShow: Boolean,
    @Serializable(with = DateTimeKotlinDeserializer::class)
    val startTime: DateTime? = null
)
