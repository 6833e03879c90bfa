/*
 * Models the schedule response with kotlinx.serialization as a tree of days, each day's games, and
 * each game's nested blocks such as status, teams, linescore, decisions, venue, and content with
 * its media EPG. Nearly every property has a null default, so a missing key decodes to null
 * instead of failing. There are two exceptions. Game.gameDate is parsed by
 * DateTimeKotlinDeserializer and falls back to Joda's DateTime(), the moment the object is built.
 * LineScore.teams defaults to an empty LineScoreTeams. Epg is a sealed hierarchy whose subtype is
 * chosen by SportsDataApiResponseEpgKotlinDeserializer, and readers then sort the blocks with
 * isStreamEpg and isAlternateEpg.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable
import mlb.atbat.data.network.DateTimeKotlinDeserializer
import mlb.atbat.data.network.SportsDataApiResponseEpgKotlinDeserializer
import org.joda.time.DateTime

/**
 * Stats API schedule response (/api/v1/schedule): days, each with its games and their hydrations.
 * Every field may be absent, depending on the hydrate parameter of the request.
 */
@Serializable
data class SportsDataApiResponse(
    val totalGames: Int? = null,
    val dates: List<Date>? = null
) {
    /**
     * totalGames is decoded as sent rather than counted from games, so a day can report 15 games
     * while games itself is null.
     */
    @Serializable
    data class Date(
        val date: String? = null,
        val totalGames: Int? = null,
        val games: List<Game>? = null
    )

    /**
     * Only gameDate is parsed into a DateTime; officialDate, resumeDate, resumedFrom,
     * rescheduleDate and rescheduledFrom stay as raw strings, so any comparison or parsing of them
     * is up to the reader.
     */
    @Serializable
    data class Game(
        val gamePk: Int? = null,
        val gameType: String? = null,
        val season: String? = null,
        @Serializable(with = DateTimeKotlinDeserializer::class)
        val gameDate: DateTime = DateTime(),
        val officialDate: String? = null,
        val resumeDate: String? = null,
        val resumedFrom: String? = null,
        val rescheduleDate: String? = null,
        val rescheduledFrom: String? = null,
        val status: Status? = null,
        val teams: Teams? = null,
        val linescore: LineScore? = null,
        val decisions: Decisions? = null,
        val venue: Venue? = null,
        val tickets: List<Ticket>? = null,
        val content: Content? = null,
        val flags: Flags? = null,
        val broadcasts: List<Broadcast>? = null,
        val seriesStatus: SeriesStatus? = null,
        val story: Story? = null,
        val description: String? = null,
        val doubleHeader: String? = null,
        val gameNumber: Int? = null,
        val gamedayType: String? = null,
        val scheduledInnings: Int? = null
    )

    /**
     * Every state field is plain text or a nullable Boolean, with no enum mapping, so unexpected
     * values pass through unchanged.
     */
    @Serializable
    data class Status(
        val abstractGameState: String? = null,
        val codedGameState: String? = null,
        val detailedState: String? = null,
        val statusCode: String? = null,
        val startTimeTBD: Boolean? = null,
        val abstractGameCode: String? = null,
        val reason: String? = null
    )

    @Serializable
    data class Teams(
        val away: TeamStatus? = null,
        val home: TeamStatus? = null
    )

    /**
     * probablePitcher reuses the full Player shape, so only the fields the request asked for are
     * non-null and the rest stay at their null defaults.
     */
    @Serializable
    data class TeamStatus(
        val leagueRecord: LeagueRecord? = null,
        val score: Int? = null,
        val team: Team? = null,
        val isWinner: Boolean? = null,
        val splitSquad: Boolean? = null,
        val probablePitcher: Player? = null
    )

    /**
     * wins and losses decode as numbers, while pct is kept as text exactly as sent.
     */
    @Serializable
    data class LeagueRecord(
        val wins: Int? = null,
        val losses: Int? = null,
        val pct: String? = null
    )

    /**
     * league and springLeague share the League type, so both decode the same way and only the key
     * tells them apart.
     */
    @Serializable
    data class Team(
        val id: Int? = null,
        val name: String? = null,
        val teamCode: String? = null,
        val fileCode: String? = null,
        val abbreviation: String? = null,
        val teamName: String? = null,
        val locationName: String? = null,
        val shortName: String? = null,
        val league: League? = null,
        val division: Division? = null,
        val springLeague: League? = null
    )

    /**
     * One shape serves probable pitchers, decisions, and every base and fielder in Offense and
     * Defense; stats nests StatType entries, each pairing a type and a group with a PlayerStats.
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
        val batSide: PlayerSide? = null,
        val pitchHand: PlayerSide? = null,
        val stats: List<StatType>? = null,
        val primaryNumber: String? = null,
        val birthDate: String? = null,
        val currentAge: Int? = null,
        val birthCity: String? = null,
        val birthStateProvince: String? = null,
        val birthCountry: String? = null,
        val height: String? = null,
        val weight: Int? = null,
        val active: Boolean? = null,
        val primaryPosition: Position? = null,
        val useName: String? = null,
        val useLastName: String? = null,
        val middleName: String? = null,
        val draftYear: Int? = null,
        val initLastName: String? = null,
        val allPositions: List<Position>? = null
    )

    @Serializable
    data class PlayerSide(
        val code: String? = null,
        val description: String? = null
    )

    @Serializable
    data class Position(
        val code: String? = null,
        val name: String? = null,
        val type: String? = null,
        val abbreviation: String? = null
    )

    /**
     * type and group are DisplayName wrappers, so the JSON carries an object holding displayName
     * rather than a bare string.
     */
    @Serializable
    data class StatType(
        val type: DisplayName? = null,
        val group: DisplayName? = null,
        val stats: PlayerStats? = null
    )

    @Serializable
    data class DisplayName(
        val displayName: String? = null
    )

    /**
     * Hitting and pitching figures share one object; the API sends counts as numbers and rates
     * as strings, and both are kept as text.
     */
    @Serializable
    data class PlayerStats(
        val note: String? = null,
        val flyOuts: String? = null,
        val doubles: String? = null,
        val triples: String? = null,
        val strikeOuts: String? = null,
        val hitByPitch: String? = null,
        val rbi: String? = null,
        val caughtStealing: String? = null,
        val stolenBases: String? = null,
        val atBats: String? = null,
        val leftOnBase: String? = null,
        val sacBunts: String? = null,
        val sacFlies: String? = null,
        val avg: String? = null,
        val obp: String? = null,
        val slg: String? = null,
        val ops: String? = null,
        val runs: String? = null,
        val homeRuns: String? = null,
        val baseOnBalls: String? = null,
        val hits: String? = null,
        val inningsPitched: String? = null,
        val earnedRuns: String? = null,
        val battersFaced: String? = null,
        val outs: String? = null,
        val pitchesThrown: String? = null,
        val balls: String? = null,
        val strikes: String? = null,
        val era: String? = null,
        val wins: String? = null,
        val losses: String? = null,
        val saves: String? = null,
        val holds: String? = null,
        val blownSaves: String? = null
    )

    /**
     * teams is non-null with an empty default, so linescore.teams.home can be read without a null
     * check on teams, although home and away themselves may still be null; balls, strikes and outs
     * hold the current count.
     */
    @Serializable
    data class LineScore(
        val currentInning: Int? = null,
        val currentInningOrdinal: String? = null,
        val inningState: String? = null,
        val inningHalf: String? = null,
        val isTopInning: Boolean? = null,
        val scheduledInnings: Int? = null,
        val innings: List<Inning>? = null,
        val teams: LineScoreTeams = LineScoreTeams(),
        val balls: Int? = null,
        val strikes: Int? = null,
        val outs: Int? = null,
        val offense: Offense? = null,
        val defense: Defense? = null
    )

    /**
     * Each inning holds its own home and away LineScoreTeam, the same type that LineScoreTeams
     * uses for the game totals.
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

    @Serializable
    data class LineScoreTeam(
        val runs: Int? = null,
        val hits: Int? = null,
        val errors: Int? = null,
        val leftOnBase: Int? = null
    )

    /**
     * The JSON keys are batter, first, second and third, and each holds a Player or null.
     */
    @Serializable
    data class Offense(
        val batter: Player? = null,
        val first: Player? = null,
        val second: Player? = null,
        val third: Player? = null
    )

    /**
     * One Player slot per fielding position, with the keys shown here; any of them may be null.
     */
    @Serializable
    data class Defense(
        val pitcher: Player? = null,
        val catcher: Player? = null,
        val first: Player? = null,
        val second: Player? = null,
        val third: Player? = null,
        val shortstop: Player? = null,
        val left: Player? = null,
        val center: Player? = null,
        val right: Player? = null
    )

    /**
     * winner, loser and save are separate Players, and any of them may be null independently.
     */
    @Serializable
    data class Decisions(
        val winner: Player? = null,
        val loser: Player? = null,
        val save: Player? = null
    )

    /**
     * timeZone nests a TimeZone object with its own id, offset and tz fields rather than a single
     * string.
     */
    @Serializable
    data class Venue(
        val id: Int? = null,
        val name: String? = null,
        val location: Location? = null,
        val timeZone: TimeZone? = null
    )

    @Serializable
    data class Location(
        val city: String? = null,
        val state: String? = null,
        val stateAbbrev: String? = null
    )

    @Serializable
    data class TimeZone(
        val id: String? = null,
        val offset: Int? = null,
        val tz: String? = null
    )

    /**
     * ticketLinks holds only the home key; any other key in that block has no field here.
     */
    @Serializable
    data class Ticket(
        val ticketType: String? = null,
        val ticketLinks: TicketLinks? = null
    )

    @Serializable
    data class TicketLinks(
        val home: String? = null
    )

    @Serializable
    data class Flags(
        val noHitter: Boolean? = null,
        val perfectGame: Boolean? = null
    )

    /**
     * homeAway is kept as a raw string, and isNational is a nullable Boolean, so null means the
     * key was absent rather than false.
     */
    @Serializable
    data class Broadcast(
        val id: Int? = null,
        val name: String? = null,
        val type: String? = null,
        val language: String? = null,
        val homeAway: String? = null,
        val callSign: String? = null,
        val isNational: Boolean? = null
    )

    @Serializable
    data class SeriesStatus(
        val shortDescription: String? = null,
        val result: String? = null
    )

    @Serializable
    data class Story(
        val link: String? = null
    )

    /**
     * Game content hydration: the highlight lists and the media EPG of the game.
     */
    @Serializable
    data class Content(
        val highlights: GameHighlightResponse.Highlights? = null,
        val media: Media? = null
    )

    /**
     * Both epg and epgAlternate are lists of the sealed Epg, so every element goes through
     * SportsDataApiResponseEpgKotlinDeserializer; freeGame here belongs to the game, separate from
     * the freeGame on each VideoEpgItem.
     */
    @Serializable
    data class Media(
        val epg: List<Epg>? = null,
        val epgAlternate: List<Epg>? = null,
        val freeGame: Boolean? = null,
        val enhancedGame: Boolean? = null
    )

    /**
     * One EPG block of the game media; the subtype is chosen from its title by the Epg
     * deserializers (Gson and kotlinx).
     */
    @Serializable(with = SportsDataApiResponseEpgKotlinDeserializer::class)
    sealed class Epg {
        // Every subtype overrides title with a null default; isStreamEpg on the next line is true
        // only for VideoEpg and AudioEpg.
        abstract val title: String?

        fun isStreamEpg() = this is VideoEpg || this is AudioEpg

        // MlbTvAudioEpg and NullEpg are neither stream nor alternate blocks, so both predicates
        // return false for them.
        fun isAlternateEpg() = this is ExtendedHighlights || this is DailyRecap

        // A video block whose items are VideoEpgItem; isStreamEpg returns true for it.
        @Serializable
        data class VideoEpg(
            override val title: String? = null,
            val items: List<VideoEpgItem>? = null
        ) : Epg()

        // Uses the same AudioEpgItem items as AudioEpg, but isStreamEpg returns false for it
        // because only AudioEpg is checked.
        @Serializable
        data class MlbTvAudioEpg(
            override val title: String? = null,
            val items: List<AudioEpgItem>? = null
        ) : Epg()

        // An audio block whose items are AudioEpgItem; isStreamEpg returns true for it.
        @Serializable
        data class AudioEpg(
            override val title: String? = null,
            val items: List<AudioEpgItem>? = null
        ) : Epg()

        // Holds GameHighlightResponse.HighlightItem entries; isAlternateEpg returns true for it.
        @Serializable
        data class ExtendedHighlights(
            override val title: String? = null,
            val items: List<GameHighlightResponse.HighlightItem>? = null
        ) : Epg()

        // Same item type as ExtendedHighlights, and isAlternateEpg also returns true for it.
        @Serializable
        data class DailyRecap(
            override val title: String? = null,
            val items: List<GameHighlightResponse.HighlightItem>? = null
        ) : Epg()

        // Carries only a title and no items; unlike its siblings it has no @Serializable
        // annotation, so no generated serializer exists for it.
        data class NullEpg(
            override val title: String? = null
        ) : Epg()
    }

    /**
     * Each network's auth flag is its own nullable Boolean, so null means the key was absent,
     * which is not the same as false; youtube, appletv and peacock share the ExternalPlayback
     * shape.
     */
    @Serializable
    data class VideoEpgItem(
        val contentId: String? = null,
        val mediaId: String? = null,
        val mediaState: String? = null,
        val mediaFeedType: String? = null,
        val callLetters: String? = null,
        val freeGame: Boolean? = null,
        val espnAuthRequired: Boolean? = null,
        val espn2AuthRequired: Boolean? = null,
        val foxAuthRequired: Boolean? = null,
        val fs1AuthRequired: Boolean? = null,
        val mlbnAuthRequired: Boolean? = null,
        val tbsAuthRequired: Boolean? = null,
        val abcAuthRequired: Boolean? = null,
        val youtube: ExternalPlayback? = null,
        val appletv: ExternalPlayback? = null,
        val peacock: ExternalPlayback? = null
    )

    /**
     * All three fields are nullable, so any mix of them may be present.
     */
    @Serializable
    data class ExternalPlayback(
        val fgow: Boolean? = null,
        val videoId: String? = null,
        val pageId: String? = null
    )

    /**
     * type and language are kept as raw strings, with no mapping to constants.
     */
    @Serializable
    data class AudioEpgItem(
        val contentId: String? = null,
        val mediaId: String? = null,
        val mediaState: String? = null,
        val type: String? = null,
        val callLetters: String? = null,
        val language: String? = null
    )
}
