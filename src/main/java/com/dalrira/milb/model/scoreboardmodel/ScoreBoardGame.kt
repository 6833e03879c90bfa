/*
 * Builds the scoreboard display model for one game from a stats API game record. The companion's
 * new_ resolves the selected and favourite teams through TeamProvider and ProfileProvider, builds
 * both ScoreboardTeam values, and assembles the line score rows as header, then innings, then
 * runs/hits/errors. It then passes everything to the constructor, whose body derives the display
 * strings. The companion keeps one mutable doubleHeader flag: tab-date formatting writes it and
 * the constructor call reads it, so that order must hold within each call.
 */
package com.dalrira.milb.model.scoreboardmodel

import com.dalrira.milb.data.remote.stats.Player
import com.dalrira.milb.data.remote.stats.PlayerStats
import com.dalrira.milb.data.remote.stats.TeamGamesGame
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.team.TeamProvider
import com.dalrira.milb.ui.epg.GameVideoEntry
import com.dalrira.milb.ui.home.scoreboard.formatGameTimeText
import com.dalrira.milb.utility.extensions.isFreeGameOfTheDay
import com.dalrira.milb.utility.extensions.isLiveOrFinal
import com.dalrira.milb.utility.formatDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * The body properties below are computed from the constructor values when an instance is built, so
 * copy() recomputes them from the copied values.
 */
data class ScoreBoardGame(
    val title: String,
    val gameState: AbstractGameState,
    val awayScoreboardTeam: ScoreboardTeam,
    val homeScoreboardTeam: ScoreboardTeam,
    val lineScoreModels: List<LineScoreModel>,
    override val gameDate: String,
    val teamSlug: String,
    val tabDate: String,
    override val gamePk: String,
    val isDoubleHeader: Boolean = false,
    val publicFacing: Boolean,
    override val isTBD: Boolean,
    val isPostponed: Boolean = false,
    val reschueduledDate: String,
    override val detailedState: DetailedGameState,
    val gameFlagDisplayText: String,
    val currentInningInfo: CurrentInningInfo?,
    val expectedNumberOfInnings: Int = 9,
    val winner: MatchupPlayerDisplay?,
    val loser: MatchupPlayerDisplay?,
    val save: MatchupPlayerDisplay?,
    val hasVideo: Boolean,
    val hasAudio: Boolean,
    val isHomeTeamSelectedTeam: Boolean,
    override val isFreeGameOfTheDay: Boolean,
    override val contentId: String,
) : DateScheduleItem, GameVideoEntry {

    /**
     * Exposes the formatted tab date as the DateScheduleItem date.
     */
    override val date = tabDate

    /**
     * Away and home names joined by " @ ", followed by the game date formatted as yyyy-MM-dd, then
     * lowercased as a whole, e.g. "Bees" and "Owls" give "bees @ owls @ " plus the date.
     */
    override val matchupTitle: String = (awayScoreboardTeam.name + " @ " + homeScoreboardTeam.name + " @ " + formatDate(gameDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))).lowercase()

    /**
     * A suspended game keeps the Live abstract state, so it is excluded here.
     */
    val isLive = (gameState == AbstractGameState.Live
            && detailedState != DetailedGameState.SUSPENDED)

    val venueDisplayName: String =
        if (isHomeTeamSelectedTeam) {
            "" + awayScoreboardTeam.abbrev.orEmpty()
        } else {
            "@" + homeScoreboardTeam.abbrev.orEmpty()
        }

    /**
     * The order of branches matters: suspended, cancelled and postponed win over the abstract
     * state. A Preview game shows "GAME 2" for the second game of a doubleheader and the start
     * time otherwise.
     */
    val gameStateDisplay: String = when {
        (detailedState == DetailedGameState.SUSPENDED) -> "SUSP"
        (detailedState == DetailedGameState.CANCELLED) -> "CAN"
        (detailedState == DetailedGameState.POSTPONED) -> "PPD"
        (gameState == AbstractGameState.Live) -> "Live"
        (gameState == AbstractGameState.Final) -> {
            // The selected team's side goes first; if the home team is not selected, the away team
            // is treated as the selected side.
            val (teamFirst, teamSecond) = if (isHomeTeamSelectedTeam) {
                homeScoreboardTeam to awayScoreboardTeam
            } else {
                awayScoreboardTeam to homeScoreboardTeam
            }
            // E.g. home selected, home didWin, runs "5" against "3" gives "W 5-3"; missing runs
            // print as "0".
            val winningLossSymbol = if (teamFirst.didWin) "W" else "L"
            winningLossSymbol + " " + (teamFirst.runs
                ?: "0") + "-" + (teamSecond.runs
                ?: "0")
        }
        (gameState == AbstractGameState.Preview) -> if (isDoubleHeader) "GAME 2" else formatGameTimeText(this)
        (gameState == AbstractGameState.Unknown) -> ""
        else -> ""
    }


    /**
     * When several entries match, the first one in list order is used. This method reads nothing
     * from the instance.
     */
    fun currentPitcherStats(probablePitcher: Player?): PlayerStats? {
        // Gives null when stats is present but has no single-season pitching entry. A null
        // player or null stats gives null as well.
        return probablePitcher?.stats?.firstOrNull { it.group?.displayName == "pitching" && it.type?.displayName == "statsSingleSeason" }?.stats
    }


    /**
     * Holds the factory and the shared doubleHeader flag it depends on.
     */
    companion object {

        /**
         * Synchronized because formatDateForTabZonedDateTimeString writes the companion-wide
         * doubleHeader and this method reads it back when building; overlapping calls would
         * otherwise read each other's flag.
         */
        @Synchronized
        fun new_(
            teamProvider: TeamProvider,
            profileProvider: ProfileProvider,
            teamGamesGame: TeamGamesGame,
            selectedTeamId: String,
            homeLogoUrl: String,
            awayLogoUrl: String,
        ): ScoreBoardGame {
            // Empty when the selected team is not found or has no urlParam.
            val teamSlug = teamProvider.getTeamById(selectedTeamId)?.urlParam.orEmpty()
            // The id is compared as text; a missing id becomes "null" and matches only a
            // selectedTeamId of "null".
            val isHomeTeamSelectedTeam: Boolean = teamGamesGame.teams?.home?.team?.id.toString() == selectedTeamId
            // The favourite id is parsed as a Long, so a non-numeric favourite becomes null before
            // it is compared with the team id.
            val homeScoreboardTeam = ScoreboardTeam.new(
                gameTeam = teamGamesGame.teams?.home,
                logoUrl = homeLogoUrl,
                team = teamProvider.getTeamById(teamGamesGame.teams?.home?.team?.id.toString()),
                lineScoreTeam = teamGamesGame.linescore?.teams?.home,
                isFav = profileProvider.currentlySelectedFavoriteTeamId
                    .toLongOrNull() == teamGamesGame.teams?.home?.team?.id,
            )
            val awayScoreboardTeam = ScoreboardTeam.new(
                gameTeam = teamGamesGame.teams?.away,
                logoUrl = awayLogoUrl,
                team = teamProvider.getTeamById(teamGamesGame.teams?.away?.team?.id.toString()),
                lineScoreTeam = teamGamesGame.linescore?.teams?.away,
                isFav = profileProvider.currentlySelectedFavoriteTeamId
                    .toLongOrNull() == teamGamesGame.teams?.away?.team?.id
            )
            // A missing date becomes "", which later gives an empty tab date.
            val gameDate = teamGamesGame.gameDate ?: ""
            // Must run before the constructor call below, since it sets doubleHeader, which
            // becomes isDoubleHeader.
            val tabDate = formatDateForTabZonedDateTimeString(gameDate, teamGamesGame)
            val gameState = AbstractGameState.fromString(teamGamesGame.status?.abstractGameState)
            val detailedState = DetailedGameState.fromString(teamGamesGame.status?.detailedState)
            val isTbd: Boolean = teamGamesGame.status?.startTimeTBD ?: false
            // The header row comes first; abbreviations fall back to "AWY" and "HOM" and records
            // to "".
            val orderedLineScoreModels: MutableList<LineScoreModel> = mutableListOf(
                LineScoreModel.newHeader(
                    awayScoreboardTeam.abbrev ?: "AWY",
                    homeScoreboardTeam.abbrev ?: "HOM",
                    awayScoreboardTeam.record ?: "",
                    homeScoreboardTeam.record ?: "",
                )
            )

            // One row per inning in API order; with no linescore, the R/H/E rows follow the header
            // directly.
            orderedLineScoreModels.addAll(teamGamesGame.linescore?.innings?.map { inning -> LineScoreModel.newItem(inning) }
                ?: emptyList())
            // R, H, E go last; with nine innings the list has 1 + 9 + 3 = 13 rows.
            orderedLineScoreModels.addAll(
                runsHitsErrorsList(
                    awayRuns = awayScoreboardTeam.runs ?: "",
                    homeRuns = homeScoreboardTeam.runs ?: "",
                    awayHits = awayScoreboardTeam.hits ?: "",
                    homeHits = homeScoreboardTeam.hits ?: "",
                    awayErrors = awayScoreboardTeam.errors ?: "",
                    homeErrors = homeScoreboardTeam.errors ?: "",
                )
            )
            // Checks the raw status text for the "Postponed" prefix, separately from the
            // detailedState enum.
            val isPostponed = teamGamesGame.status?.detailedState?.startsWith("Postponed") == true
            val reschueduledDate =
                rescheduleDateZonedDateTimeString(teamGamesGame.rescheduleDate ?: "")
            val gameFlagDisplayText = calculateGameFlagDisplayText(teamGamesGame)
            val publicFacing = teamGamesGame.publicFacing ?: false
            val currentInningInfo = CurrentInningInfo.new(
                lineScore = teamGamesGame.linescore,
                homeTeam = teamGamesGame.teams?.home,
                awayTeam = teamGamesGame.teams?.away,
            )
            // Defaults to nine scheduled innings and is narrowed to Int at construction.
            val scheduledInnings = teamGamesGame.linescore?.scheduledInnings ?: 9L
            val winner = MatchupPlayerDisplay.newPitcher(teamGamesGame.decisions?.winner)
            val loser = MatchupPlayerDisplay.newPitcher(teamGamesGame.decisions?.loser)
            val save = MatchupPlayerDisplay.newPitcher(teamGamesGame.decisions?.save)
            // True when at least one broadcast is named exactly "MiLB.TV"; a null broadcast list
            // gives false.
            val hasVideo: Boolean =
                teamGamesGame.broadcasts?.filter { it.name == "MiLB.TV" }.isNullOrEmpty()
                    .not()
            // Same test for a broadcast named "Audio".
            val hasAudio: Boolean =
                teamGamesGame.broadcasts?.filter { it.name == "Audio" }.isNullOrEmpty()
                    .not()

            // The title is the raw gameDate; gamePk and contentId fall back to "" when absent, and
            // contentId comes from the first item of the first EPG entry.
            return ScoreBoardGame(
                title = gameDate,
                gameState = gameState,
                awayScoreboardTeam = awayScoreboardTeam,
                homeScoreboardTeam = homeScoreboardTeam,
                lineScoreModels = orderedLineScoreModels,
                gameDate = gameDate,
                teamSlug = teamSlug,
                tabDate = tabDate,
                gamePk = teamGamesGame.gamePk?.toString() ?: "",
                isDoubleHeader = doubleHeader,
                publicFacing = publicFacing,
                isTBD = isTbd,
                isPostponed = isPostponed,
                reschueduledDate = reschueduledDate,
                detailedState = detailedState,
                gameFlagDisplayText = gameFlagDisplayText,
                currentInningInfo = currentInningInfo,
                expectedNumberOfInnings = scheduledInnings.toInt(),
                winner = winner,
                loser = loser,
                save = save,
                hasVideo = hasVideo,
                hasAudio = hasAudio,
                isHomeTeamSelectedTeam = isHomeTeamSelectedTeam,
                isFreeGameOfTheDay = teamGamesGame.isFreeGameOfTheDay(),
                contentId = teamGamesGame.content?.media?.epg?.firstOrNull()?.items?.firstOrNull()?.contentId.orEmpty(),
            )
        }

        /**
         * Resets doubleHeader first, so a value left over from an earlier call cannot carry into
         * this game.
         */
        private fun formatDateForTabZonedDateTimeString(
            dateString: String,
            teamGamesGame: TeamGamesGame,
        ): String {
            // An empty or unparseable gameDate gives null here, which leaves the tab date empty
            // and doubleHeader false.
            doubleHeader = false
            val zonedDateTime: ZonedDateTime? = parseOptional(dateString)
            if (zonedDateTime != null) {
                // A doubleheader's second game is recognised by its start minute
                doubleHeader =
                    teamGamesGame.doubleHeader?.equals("Y") == true && zonedDateTime.getMinute() == doubleHeaderStatsApiMinute
                // A short weekday and day of month, such as "Sat 12" in an English locale.
                val f = DateTimeFormatter.ofPattern("EEE d")
                // Passes the negated doubleHeader flag as the third argument; a null result
                // becomes "".
                return formatDate(zonedDateTime, f, !doubleHeader) ?: ""
            }
            return ""
        }

        /**
         * The pattern has two spaces after the comma; a null result from formatDate becomes "".
         */
        private fun rescheduleDateZonedDateTimeString(dateString: String): String {
            return dateString.formatDate(DateTimeFormatter.ofPattern("EEE,  MMMM d"), true) ?: ""
        }


        /**
         * Holds the value from the most recent tab-date formatting and is read by new_ right
         * after.
         */
        private var doubleHeader: Boolean = false


        /**
         * Always returns three rows in the fixed order R, H, E, each tagged with its type and
         * header letter.
         */
        private fun runsHitsErrorsList(
            awayRuns: String,
            homeRuns: String,
            awayHits: String,
            homeHits: String,
            awayErrors: String,
            homeErrors: String,
        ): List<LineScoreModel> {
            return listOf(
                LineScoreModel.newItemType(
                    type = LineScoreModelType.RUNS,
                    headerString = "R",
                    awayValue = awayRuns,
                    homeValue = homeRuns,
                ),
                LineScoreModel.newItemType(
                    type = LineScoreModelType.HITS,
                    headerString = "H",
                    awayValue = awayHits,
                    homeValue = homeHits,
                ),
                LineScoreModel.newItemType(
                    type = LineScoreModelType.ERRORS,
                    headerString = "E",
                    awayValue = awayErrors,
                    homeValue = homeErrors,
                )
            )
        }

        /**
         * Accepts the zoned ISO-8601 form that ZonedDateTime.parse reads, e.g. with an offset or
         * "Z". Empty or malformed text throws DateTimeParseException, which is printed to standard
         * output and turned into null. Other exceptions are not caught.
         */
        private fun parseOptional(text: String): ZonedDateTime? =
            try {
                ZonedDateTime.parse(text)
            } catch (error: DateTimeParseException) {
                print(error.localizedMessage)
                null
            }

        /**
         * Compared with the start minute to mark the second game of a doubleheader.
         */
        private const val doubleHeaderStatsApiMinute = 33

        /**
         * Returns a single flag by priority. If both noHitter and perfectGame are true, the result
         * is "No Hitter". The free-game text needs the game to be live or final as well as free.
         */
        private fun calculateGameFlagDisplayText(teamGamesGame: TeamGamesGame): String {
            if (teamGamesGame.flags?.noHitter == true) {
                return "No Hitter"
            } else if (teamGamesGame.flags?.perfectGame == true) {
                return "Perfect Game"
            } else if (teamGamesGame.isLiveOrFinal() && teamGamesGame.isFreeGameOfTheDay()) {
                return "Watch Free on MiLB.TV"
            }
            return ""
        }
    }
}
