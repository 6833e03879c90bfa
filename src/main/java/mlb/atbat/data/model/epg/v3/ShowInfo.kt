/*
 * Records whether a show exists and when it starts, with the start time read as a Joda DateTime.
 */
package mlb.atbat.data.model.epg.v3

import kotlinx.serialization.Serializable
import mlb.atbat.data.network.DateTimeKotlinDeserializer
import org.joda.time.DateTime

/**
 * An absent hasShow key decodes as false, not null.
 */
@Serializable
data class ShowInfo(
    val hasShow: Boolean? = false,
    @Serializable(with = DateTimeKotlinDeserializer::class)
    val startTime: DateTime? = null
)
