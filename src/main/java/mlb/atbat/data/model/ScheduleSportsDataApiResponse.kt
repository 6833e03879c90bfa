/*
 * Models a schedule response as a list of days, each pairing a game count with a date.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable
import mlb.atbat.data.network.DateTimeKotlinDeserializer
import org.joda.time.DateTime

@Serializable
data class ScheduleSportsDataApiResponse(
    val dates: List<ScheduleDay>
) {
    /**
     * The date is parsed by the custom DateTimeKotlinDeserializer.
     */
    @Serializable
    data class ScheduleDay(
        val totalGames: Int,
        @Serializable(with = DateTimeKotlinDeserializer::class)
        val date: DateTime
    )
}
