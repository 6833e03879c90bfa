/*
 * Decodes the live feed of one game into two branches: gameData describes who plays and where, and
 * liveData holds the running score and the box score. Status, flags, player sides, positions and
 * decisions reuse the nested types of SportsDataApiResponse. Most fields are nullable with a null
 * default, so a missing key decodes as null. The exceptions are LineScore.teams and the counting
 * stats, which fall back to an empty object or to zero.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

/**
 * Stats API live game feed (/api/v1.1/game/{gamePk}/feed/live): game data (teams, players,
 * status) and live data (line score, box score, decisions). Players are keyed "ID" plus the id.
 */
@Serializable
data class LiveGameResponse(
    val gamePk: Int? = null,
    val gameData: GameData? = null,
    val liveData: LiveData? = null
) {
    /**
     * players maps key strings to full player records, while probablePitchers carries only Person
     * references; their ids can be matched against players.
     */
    @Serializable
    data class GameData(
        val game: GameInfo? = null,
        val datetime: GameDateTime? = null,
        val status: SportsDataApiResponse.Status? = null,
        val teams: Teams? = null,
        val players: Map<String, Player>? = null,
        val probablePitchers: TeamProbablePitchers? = null,
        val flags: SportsDataApiResponse.Flags? = null
    )

    /**
     * Game facts that stay fixed during play; doubleHeader and gamedayType are kept as the raw
     * strings sent.
     */
    @Serializable
    data class GameInfo(
        val pk: Int? = null,
        val type: String? = null,
        val doubleHeader: String? = null,
        val gameNumber: Int? = null,
        val gamedayType: String? = null
    )

    @Serializable
    data class GameDateTime(
        val dateTime: String? = null,
        val officialDate: String? = null
    )

    @Serializable
    data class Teams(
        val away: Team? = null,
        val home: Team? = null
    )

    @Serializable
    data class Team(
        val id: Int? = null,
        val name: String? = null,
        val abbreviation: String? = null,
        val teamName: String? = null,
        val locationName: String? = null,
        val teamCode: String? = null,
        val venue: Venue? = null,
        val record: Record? = null
    )

    @Serializable
    data class Venue(
        val id: Int? = null,
        val name: String? = null
    )

    @Serializable
    data class Record(
        val wins: Int? = null,
        val losses: Int? = null
    )

    /**
     * The full player record, with birth data, size and handedness; height stays the sent string,
     * while weight is an Int.
     */
    @Serializable
    data class Player(
        val id: Int? = null,
        val fullName: String? = null,
        val link: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val nameFirstLast: String? = null,
        val boxscoreName: String? = null,
        val batSide: SportsDataApiResponse.PlayerSide? = null,
        val pitchHand: SportsDataApiResponse.PlayerSide? = null,
        val primaryNumber: String? = null,
        val birthDate: String? = null,
        val currentAge: Int? = null,
        val birthCity: String? = null,
        val birthCountry: String? = null,
        val height: String? = null,
        val weight: Int? = null,
        val active: Boolean? = null,
        val primaryPosition: SportsDataApiResponse.Position? = null,
        val useName: String? = null,
        val useLastName: String? = null,
        val middleName: String? = null,
        val initLastName: String? = null
    )

    /**
     * A minimal reference to a player by id, name and link, shared by probable pitchers, offense,
     * defense and box score entries.
     */
    @Serializable
    data class Person(
        val id: Int? = null,
        val fullName: String? = null,
        val link: String? = null
    )

    @Serializable
    data class TeamProbablePitchers(
        val away: Person? = null,
        val home: Person? = null
    )

    @Serializable
    data class LiveData(
        val linescore: LineScore? = null,
        val boxscore: Boxscore? = null,
        val decisions: SportsDataApiResponse.Decisions? = null
    )

    /**
     * Holds the state of the inning in progress plus per-inning lines. teams is non-null and
     * defaults to an empty LineScoreTeams, so a feed without it yields two null sides rather than
     * a null teams.
     */
    @Serializable
    data class LineScore(
        val currentInning: Int? = null,
        val currentInningOrdinal: String? = null,
        val inningState: String? = null,
        val inningHalf: String? = null,
        val isTopInning: Boolean? = null,
        val innings: List<Inning>? = null,
        val teams: LineScoreTeams = LineScoreTeams(),
        val balls: Int? = null,
        val strikes: Int? = null,
        val outs: Int? = null,
        val offense: Offense? = null,
        val defense: Defense? = null
    )

    /**
     * num and ordinalNum name the inning; each side's line is nullable on its own.
     */
    @Serializable
    data class Inning(
        val num: Int? = null,
        val ordinalNum: String? = null,
        val home: LineScoreTeam? = null,
        val away: LineScoreTeam? = null
    )

    @Serializable
    data class LineScoreTeams(
        val home: LineScoreTeam? = null,
        val away: LineScoreTeam? = null
    )

    /**
     * Team totals whose four counts are all nullable, so here an absent value differs from zero,
     * unlike in the batting and pitching stats.
     */
    @Serializable
    data class LineScoreTeam(
        val runs: Int? = null,
        val hits: Int? = null,
        val errors: Int? = null,
        val leftOnBase: Int? = null
    )

    /**
     * The batter and each base are nullable Person values, so a key missing from the feed reads as
     * null.
     */
    @Serializable
    data class Offense(
        val batter: Person? = null,
        val first: Person? = null,
        val second: Person? = null,
        val third: Person? = null
    )

    @Serializable
    data class Defense(
        val pitcher: Person? = null,
        val catcher: Person? = null,
        val first: Person? = null,
        val second: Person? = null,
        val third: Person? = null,
        val shortstop: Person? = null,
        val left: Person? = null,
        val center: Person? = null,
        val right: Person? = null
    )

    @Serializable
    data class Boxscore(
        val teams: BoxTeams? = null,
        val info: List<FieldInfo>? = null,
        val pitchingNotes: List<String>? = null
    )

    @Serializable
    data class BoxTeams(
        val away: BoxTeam? = null,
        val home: BoxTeam? = null
    )

    /**
     * batters and pitchers list plain player ids, while players is a map; to read a player from
     * one of those lists, build the map key as the class comment describes.
     */
    @Serializable
    data class BoxTeam(
        val teamStats: PlayerStats? = null,
        val players: Map<String, PlayerDetails>? = null,
        val batters: List<Int>? = null,
        val pitchers: List<Int>? = null,
        val info: List<InfoItem>? = null,
        val note: List<FieldInfo>? = null
    )

    /**
     * A titled list of label and value pairs; FieldInfo is also used on its own for box score info
     * and team notes.
     */
    @Serializable
    data class InfoItem(
        val title: String? = null,
        val fieldList: List<FieldInfo>? = null
    )

    @Serializable
    data class FieldInfo(
        val label: String? = null,
        val value: String? = null
    )

    /**
     * A per-player box score entry: stats covers this game and seasonStats the season, both in the
     * PlayerStats shape. battingOrder stays a string as sent.
     */
    @Serializable
    data class PlayerDetails(
        val person: Person? = null,
        val battingOrder: String? = null,
        val stats: PlayerStats? = null,
        val seasonStats: PlayerStats? = null,
        val gameStatus: GameStatus? = null,
        val allPositions: List<SportsDataApiResponse.Position>? = null
    )

    @Serializable
    data class GameStatus(
        val isCurrentBatter: Boolean? = null,
        val isCurrentPitcher: Boolean? = null,
        val isOnBench: Boolean? = null,
        val isSubstitute: Boolean? = null
    )

    @Serializable
    data class PlayerStats(
        val batting: BattingStats? = null,
        val pitching: PitchingStats? = null
    )

    /**
     * Counting stats default to 0, so a missing key reads the same as a real zero. The rate stats
     * avg, obp, slg and ops stay as the sent strings and are null when absent.
     */
    @Serializable
    data class BattingStats(
        val note: String? = null,
        val flyOuts: Int = 0,
        val doubles: Int = 0,
        val triples: Int = 0,
        val strikeOuts: Int = 0,
        val hitByPitch: Int = 0,
        val rbi: Int = 0,
        val caughtStealing: Int = 0,
        val stolenBases: Int = 0,
        val atBats: Int = 0,
        val leftOnBase: Int = 0,
        val sacBunts: Int = 0,
        val sacFlies: Int = 0,
        val homeRuns: Int = 0,
        val runs: Int = 0,
        val baseOnBalls: Int = 0,
        val hits: Int = 0,
        val avg: String? = null,
        val obp: String? = null,
        val slg: String? = null,
        val ops: String? = null
    )

    /**
     * Defaults are mixed: earnedRuns, outs, runs, homeRuns, baseOnBalls, hits and strikeOuts fall
     * back to 0, while battersFaced, pitch counts, era and the record counts stay null when
     * absent. inningsPitched is kept as the sent string.
     */
    @Serializable
    data class PitchingStats(
        val note: String? = null,
        val inningsPitched: String? = null,
        val earnedRuns: Int = 0,
        val battersFaced: Int? = null,
        val outs: Int = 0,
        val pitchesThrown: Int? = null,
        val balls: Int? = null,
        val strikes: Int? = null,
        val era: String? = null,
        val wins: Int? = null,
        val losses: Int? = null,
        val saves: Int? = null,
        val holds: Int? = null,
        val blownSaves: Int? = null,
        val runs: Int = 0,
        val homeRuns: Int = 0,
        val baseOnBalls: Int = 0,
        val hits: Int = 0,
        val strikeOuts: Int = 0
    )
}
