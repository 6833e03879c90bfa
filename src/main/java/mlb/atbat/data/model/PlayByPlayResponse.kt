/*
 * Decodes the play-by-play of a game: allPlays holds one Play per at bat, and each Play nests its
 * result, timing, count and matchup plus the playEvents inside it. Start and end times go through
 * DateTimeKotlinDeserializer into Joda DateTime. Every field is nullable with a null default, so a
 * missing key decodes as null.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable
import mlb.atbat.data.network.DateTimeKotlinDeserializer
import org.joda.time.DateTime

/**
 * Stats API play by play (/api/v1/game/{gamePk}/playByPlay): every at bat of the game with its
 * pitches and events.
 */
@Serializable
data class PlayByPlayResponse(
    val allPlays: List<Play>? = null
) {
    /**
     * This count belongs to the play as a whole, while each PlayEvent carries its own count.
     */
    @Serializable
    data class Play(
        val result: PlayResult? = null,
        val about: PlayAbout? = null,
        val count: Count? = null,
        val matchup: PlayMatchup? = null,
        val playEvents: List<PlayEvent>? = null,
        val atBatIndex: Int? = null
    )

    /**
     * awayScore and homeScore are the scores as stored with this play.
     */
    @Serializable
    data class PlayResult(
        val type: String? = null,
        val event: String? = null,
        val description: String? = null,
        val awayScore: Int? = null,
        val homeScore: Int? = null
    )

    @Serializable
    data class PlayAbout(
        @Serializable(with = DateTimeKotlinDeserializer::class)
        val startTime: DateTime? = null,
        @Serializable(with = DateTimeKotlinDeserializer::class)
        val endTime: DateTime? = null,
        val isComplete: Boolean? = null
    )

    @Serializable
    data class Count(
        val balls: Int? = null,
        val strikes: Int? = null,
        val outs: Int? = null
    )

    /**
     * Uses the compact Player and PlayerSide types of this response, not those of
     * LiveGameResponse, so only id, name and link are present for the batter and the pitcher.
     */
    @Serializable
    data class PlayMatchup(
        val batter: Player? = null,
        val batSide: PlayerSide? = null,
        val pitcher: Player? = null,
        val pitchHand: PlayerSide? = null
    )

    @Serializable
    data class Player(
        val id: Int? = null,
        val fullName: String? = null,
        val link: String? = null
    )

    @Serializable
    data class PlayerSide(
        val code: String? = null,
        val description: String? = null
    )

    /**
     * One event inside the play; isPitch and type mark what kind of event it is, and its details,
     * count and pitchData are each nullable.
     */
    @Serializable
    data class PlayEvent(
        val details: PlayEventDetails? = null,
        val count: Count? = null,
        val pitchData: PitchData? = null,
        val index: Int? = null,
        val pitchNumber: Int? = null,
        @Serializable(with = DateTimeKotlinDeserializer::class)
        val startTime: DateTime? = null,
        @Serializable(with = DateTimeKotlinDeserializer::class)
        val endTime: DateTime? = null,
        val isPitch: Boolean? = null,
        val type: String? = null
    )

    /**
     * call and type each pair a code with a readable description; isInPlay, isStrike and isBall
     * are separate flags.
     */
    @Serializable
    data class PlayEventDetails(
        val call: PlayEventCall? = null,
        val description: String? = null,
        val code: String? = null,
        val ballColor: String? = null,
        val isInPlay: Boolean? = null,
        val isStrike: Boolean? = null,
        val isBall: Boolean? = null,
        val type: PitchType? = null
    )

    @Serializable
    data class PlayEventCall(
        val code: String? = null,
        val description: String? = null
    )

    @Serializable
    data class PitchType(
        val code: String? = null,
        val description: String? = null
    )

    /**
     * Measurements of one pitch as nullable Float values, with location and movement split out
     * into coordinates and breaks.
     */
    @Serializable
    data class PitchData(
        val startSpeed: Float? = null,
        val endSpeed: Float? = null,
        val strikeZoneTop: Float? = null,
        val strikeZoneBottom: Float? = null,
        val coordinates: PitchCoordinates? = null,
        val breaks: PitchBreaks? = null,
        val zone: Int? = null,
        val typeConfidence: Float? = null,
        val plateTime: Float? = null,
        val extension: Float? = null
    )

    @Serializable
    data class PitchCoordinates(
        val pX: Float? = null,
        val pZ: Float? = null
    )

    @Serializable
    data class PitchBreaks(
        val breakAngle: Float? = null,
        val breakLength: Float? = null,
        val breakY: Float? = null,
        val spinRate: Float? = null,
        val spinDirection: Float? = null
    )
}
