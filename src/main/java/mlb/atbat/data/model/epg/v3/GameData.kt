/*
 * Holds one game's record as decoded by kotlinx.serialization: its schedule and status, the live
 * situation (inning, outs, count, runners, current pitcher and batter), both teams, and the
 * winning, losing and saving pitchers. Every property has a default, so a key missing from the
 * input takes that default instead of failing the decode. gameDate goes through a custom
 * serializer into a Joda DateTime.
 */
package mlb.atbat.data.model.epg.v3

import kotlinx.serialization.Serializable
import mlb.atbat.data.network.DateTimeKotlinDeserializer
import org.joda.time.DateTime

/**
 * gamePk is the only non-null property, so a record without it decodes with gamePk 0, while the
 * other properties accept null.
 */
@Serializable
data class GameData(
    val gamePk: Int = 0,
    val gameType: String? = null,
    val freeGame: Boolean? = null,
    val venueId: Int? = null,
    val doubleHeader: String? = null,
    val gameNumber: Int? = null,
    @Serializable(with = DateTimeKotlinDeserializer::class)
    val gameDate: DateTime? = null,
    val abstractGameState: String? = null,
    val codedGameState: String? = null,
    val detailedState: String? = null,
    val statusCode: String? = null,
    val startTimeTBD: Boolean? = null,
    val abstractGameCode: String? = null,
    val scheduledInnings: Int? = null,
    val currentInning: Int? = null,
    val currentInningState: String? = null,
    val isTopInning: Boolean? = null,
    val currentOuts: Int? = null,
    val onFirst: Boolean? = null,
    val onSecond: Boolean? = null,
    val onThird: Boolean? = null,
    val currentPitcherId: Int? = null,
    val currentPitcherLastName: String? = null,
    val currentStrikes: Int? = null,
    val currentBalls: Int? = null,
    val currentPitcherInningsPitched: String? = null,
    val currentPitcherEra: String? = null,
    val currentBatterId: Int? = null,
    val currentBatterLastName: String? = null,
    val currentBatterHits: Int? = null,
    val currentBatterAtBats: Int? = null,
    val currentBatterOps: String? = null,
    val away: TeamInfo? = null,
    val home: TeamInfo? = null,
    val winningPitcher: PitcherStats? = null,
    val losingPitcher: PitcherStats? = null,
    val savingPitcher: PitcherStats? = null,
    val noHitter: Boolean? = null,
    val perfectGame: Boolean? = null
)
