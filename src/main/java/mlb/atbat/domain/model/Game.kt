package mlb.atbat.domain.model

import androidx.databinding.ObservableField
import mlb.atbat.domain.R
import mlb.atbat.domain.enumerable.GameAccessStatus
import mlb.atbat.domain.enumerable.MediaContentType
import mlb.atbat.domain.model.media.MediaElement
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.domain.model.media.Thumbnail
import mlb.atbat.domain.model.shows.PrePostShows
import org.joda.time.DateTime

/**
 * A single game.
 *
 * @param gamePk unique id for the game. This is used to distinct games from one another.
 * @param gameType the type of game
 * @param date game date. used to know when the game is
 * @param resumeDate if the game is a resumed game, this is the date on which the game will resume.
 * @param resumedFrom If the game is resuming from a previous game, the date of the game it
 *                    suspended from.
 * @param rescheduleDate If the game is rescheduled, the new date.
 * @param rescheduledFrom If the game was rescheduled, the original game date.
 * @param description Summary of the game.
 * @param _epg Internal use only.
 * @param homeTeam home team.
 * @param awayTeam away team.
 * @param _homeScore internal use only.
 * @param _awayScore internal use only.
 * @param status current status of the game.
 * @param decisions decision information for the game.
 * @param probablePitchers probable pitcher information.
 * @param venueLocation venue location information.
 * @param ticketsUrl a link to buy tickets for the game.
 * @param locationName location name of the game.
 * @param highlights game highlights
 * @param isFreeGame is the game is free to play.
 * @param gameAlert alert message for the game.
 * @param doubleHeader whether the game is part of a double header.
 * @param gameNumber game number in the double header.
 * @param scheduledInnings number of scheduled innings for the game.
 * @param accessStatusList access status for the game.
 * @param streams streams for the game.
 */
data class Game(
    override val gamePk: Int = 0,
    val gameType: GameType? = null,
    override val date: DateTime = DateTime(),
    val resumeDate: DateTime? = null,
    val resumedFrom: DateTime? = null,
    val rescheduleDate: DateTime? = null,
    val rescheduledFrom: DateTime? = null,
    val awayTeam: Team? = null,
    val homeTeam: Team? = null,
    override val description: String? = null,
    val _epg: String = "",
    val _homeScore: Int = 0,
    val _awayScore: Int = 0,
    val status: GameState = UnknownState(),
    val linescore: LineScore? = null,
    val boxscore: BoxScore? = null,
    val decisions: Decisions? = null,
    val probablePitchers: ProbablePitchers? = null,
    val venueName: String = "",
    val venueLocation: VenueLocation? = null,
    val ticketsUrl: String = "",
    val highlights: List<Highlight>? = null,
    val locationName: String? = null,
    val isFreeGame: Boolean? = null,
    val gameAlert: GameAlert? = null,
    val doubleHeader: Boolean = false,
    val gameNumber: Int = 1,
    val scheduledInnings: Int = 9,
    val broadcasts: List<Broadcast>? = null,
    val audioTrack: AudioTrack = AudioTrack(""),
    val accessStatusList: List<GameAccessStatus> = listOf(GameAccessStatus.UNKNOWN),
    val externalLink: ExternalLink? = null,
    var prePostShows: PrePostShows? = null,
    val seriesStatus: String? = null,
    val venueGameTimeZone: String? = null,
    val storyLink: String? = null,
    override val thumbnail: Thumbnail? = null,
    override val streams: List<StreamElement>? = null,
    val gamedayType: GamedayType? = null
) : MediaElement {

    // Settable only from inside Game, so callers and copy() cannot change it.
    override var callSign: String? = null
        private set

    override var duration: String? = null
        private set

    override var feedType: MediaFeedType? = null
        private set

    override var shareUrl: String? = null
        private set

    // Declared in the body, so each Game gets its own field holding an empty list, and it is left
    // out of the data class equals, hashCode and copy.
    @Deprecated("Use streams and StreamElement instead")
    val epg = ObservableField(GameEpg(ArrayList()))

    @Deprecated("Use streams and StreamElement instead")
    val epgAlternate = ObservableField(GameEpgAlternate(ArrayList()))

    override val streamPermissions: StreamPermissions?
        get() {
            // Returns the first stream permission that is Available, skipping earlier ones that
            // are not. Null when streams is null, empty, or has no Available entry.
            return streams?.let {
                it.map { elementStream -> elementStream.streamPermissions }.firstOrNull { streamPermission ->
                    streamPermission is StreamPermissions.Available
                }
            }
        }

    override val mediaContentType: MediaContentType?
        get() {
            // Only the first stream decides the content type; null when streams is null or empty.
            return streams?.firstOrNull()?.toContentType()
        }

    // Display text for the game's status
    val gameStatusText = status.toString()

    // Computed once from status at construction. copy() with a new status recomputes it.
    override val isLive: Boolean = status.mappedGameState == MappedGameState.LIVE

    // standard entity fields
    override val id = gamePk.toString()

    override val title: String = "${awayTeam?.fullName ?: "tbd"} vs ${homeTeam?.fullName ?: "tbd"}"

    override val slug: String

    val isPregame: Boolean = status.mappedGameState == MappedGameState.PREGAME

    val isFinal: Boolean = status.mappedGameState == MappedGameState.ARCHIVE

    val isPostponed: Boolean = status.mappedGameState == MappedGameState.POSTPONE

    // With the default list of only UNKNOWN, both blackout flags are false.
    val isNationalBlackout: Boolean = accessStatusList.contains(GameAccessStatus.NATIONAL_BLACK_OUT)

    val isLocalBlackout: Boolean = accessStatusList.contains(GameAccessStatus.LOCAL_BLACK_OUT)

    // Decided from the status's string resource id, not from getMappedGameState() like the flags
    // above.
    val isWarmup: Boolean = status.statusResourceId == R.string.status_warmup

    val isCancelled: Boolean = status.statusResourceId == R.string.status_cancelled

    // Runs after the property initializers above. slug is a val without an initializer, so it must
    // be assigned here. Example: away abbreviation, then home, then the DateTime's string form,
    // joined by underscores; a missing team becomes "tbd".
    init {
        val awayTeamText = awayTeam?.abbreviation ?: "tbd"
        val homeTeamText = homeTeam?.abbreviation ?: "tbd"
        // slug made of both team abbreviations and the game date
        slug = "${awayTeamText}_${homeTeamText}_$date"
    }

    /**
     * Return a simple string for display
     *
     * @return A simple game string
     */
    fun simpleString(): String {
        return "Game: $gamePk  Date: $date  Description: $description"
    }
}
