/*
 * Holds one division's standings, decoded with kotlinx.serialization: league, division, type label
 * and a list of team records.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable
import mlb.atbat.data.network.DateTimeKotlinDeserializer
import org.joda.time.DateTime

/**
 * lastUpdated is turned into a Joda DateTime by DateTimeKotlinDeserializer, not kept as plain
 * text.
 */
@Serializable
data class DivisionStandingsRecord(
    val standingsType: String,
    val league: League,
    val division: Division,
    @Serializable(with = DateTimeKotlinDeserializer::class) val lastUpdated: DateTime,
    val teamRecords: List<StandingsTeamRecord>
)
