/*
 * Converts raw team game records into scoreboard domain models, one game at a time. map walks the
 * input list and hands each record to mapGame. mapGame builds the full model and calls the player,
 * base, broadcast and state helpers for the nested parts. A required field that is missing makes
 * mapGame throw; the error is caught and logged, and only that game is dropped, so the rest of the
 * list still maps. The object holds no mutable state, so its calls need no particular order.
 */
package com.dalrira.milb.domain.scoreboard.data

import com.dalrira.milb.app.logE
import com.dalrira.milb.data.scoreboard.data.Broadcast
import com.dalrira.milb.data.scoreboard.data.Offense
import com.dalrira.milb.data.scoreboard.data.Player
import com.dalrira.milb.data.scoreboard.data.Team
import com.dalrira.milb.data.scoreboard.data.TeamGamesGame
import com.dalrira.milb.domain.image.TeamLogoLoader
import com.dalrira.milb.utility.parseOptional
import timber.log.Timber
import java.util.Locale

internal object ScoreboardDomainMapper {

    /**
     * Broadcast and ticket constants are compared with ==, so matches are exact and
     * case-sensitive.
     */
    private const val BROADCAST_HOME = "home"

    private const val BROADCAST_AUDIO = "Audio"

    private const val BROADCAST_TV = "MiLB.TV"

    private const val MOBILE_TICKET_TYPE = "mobile"

    /**
     * Computed on every access from the class's simple name and passed as the log tag.
     */
    private val TAG: String
        get() = ScoreboardDomainMapper::class.java.simpleName

    /**
     * Output keeps the input order and is shorter by the number of games that failed to map; an
     * empty input gives an empty list.
     */
    fun map(games: List<TeamGamesGame>, teamLogoLoader: TeamLogoLoader): List<ScoreboardGameDomainModel> =
        mutableListOf<ScoreboardGameDomainModel>().apply {
            games.forEach {
                // A null from mapGame means the game failed to map, so let skips adding it.
                mapGame(it, teamLogoLoader)?.let { this.add(it) }
            }
        }

    /**
     * Catches Throwable, so any failure inside the builder ends here. That includes a
     * NullPointerException from a !! or an unparseable gameDate forced by !!.
     */
    private fun mapGame(game: TeamGamesGame, teamLogoLoader: TeamLogoLoader): ScoreboardGameDomainModel? = try {
        // These fields are required and forced with !!: gamePk, gameDate, the status fields, team
        // ids, names, cities, abbreviations and records, the linescore with scheduledInnings, and
        // flags. Optional fields fall back to defaults: inning, balls, strikes and outs become 0,
        // base becomes an empty base model, contentId and description become empty, and freeGame
        // becomes false. The ticket link is the home link of the first mobile ticket. Only
        // probable pitchers receive their team, so other players have no team abbreviation or
        // city. The logo id needs no !! because teamId is evaluated first and already throws on a
        // null id.
        ScoreboardGameDomainModel(
            gamePK = game.gamePk!!.toString(),
            gameDate = parseOptional(game.gameDate!!)!!,
            rescheduleDate = parseOptional(game.rescheduleDate ?: ""),
            isStartTimeTBD = game.status!!.startTimeTBD!!,
            contentId = game.content?.media?.epg?.firstOrNull()?.items?.firstOrNull()?.contentId ?: "",
            gameStatus = ScoreboardStatusDomainModel(
                abstractGameState = getAbstractState(abstractGameState = game.status!!.abstractGameState!!),
                codedGameState = getCodedGameState(codedGameState = game.status!!.codedGameState!!),
                detailedState = getDetailedState(detailedState = game.status!!.detailedState!!),
                detailedStateName = game.status!!.detailedState!!,
                statusCode = game.status!!.statusCode!!
            ),
            homeTeam = ScoreboardTeamDomainModel(
                teamId = game.teams!!.home!!.team!!.id!!.toString(),
                teamName = game.teams!!.home!!.team!!.name!!,
                teamCity = game.teams!!.home!!.team!!.locationName!!,
                teamAbbrev = game.teams!!.home!!.team!!.abbreviation!!,
                teamLogoUrl = teamLogoLoader.constructColorUrl(game.teams!!.home!!.team!!.id.toString()),
                score = game.teams!!.home!!.score?.toInt(),
                leagueRecordWins = game.teams!!.home!!.leagueRecord!!.wins!!.toInt(),
                leagueRecordLosses = game.teams!!.home!!.leagueRecord!!.losses!!.toInt(),
                runs = game.linescore!!.teams!!.home!!.runs?.toInt(),
                hits = game.linescore!!.teams!!.home!!.hits?.toInt(),
                errors = game.linescore!!.teams!!.home!!.errors?.toInt(),
                isWinner = game.teams!!.home!!.isWinner,
                probablePitcher = game.teams!!.home!!.probablePitcher?.let { mapPlayer(it, game.teams!!.home!!.team) },
            ),
            awayTeam = ScoreboardTeamDomainModel(
                teamId = game.teams!!.away!!.team!!.id!!.toString(),
                teamName = game.teams!!.away!!.team!!.name!!,
                teamCity = game.teams!!.away!!.team!!.locationName!!,
                teamAbbrev = game.teams!!.away!!.team!!.abbreviation!!,
                teamLogoUrl = teamLogoLoader.constructColorUrl(game.teams!!.away!!.team!!.id.toString()),
                score = game.teams!!.away!!.score?.toInt(),
                leagueRecordWins = game.teams!!.away!!.leagueRecord!!.wins!!.toInt(),
                leagueRecordLosses = game.teams!!.away!!.leagueRecord!!.losses!!.toInt(),
                runs = game.linescore!!.teams!!.away!!.runs?.toInt(),
                hits = game.linescore!!.teams!!.away!!.hits?.toInt(),
                errors = game.linescore!!.teams!!.away!!.errors?.toInt(),
                isWinner = game.teams!!.away!!.isWinner,
                probablePitcher = game.teams!!.away!!.probablePitcher?.let { mapPlayer(it, game.teams!!.away!!.team) },
            ),
            linescore = ScoreboardLinescoreDomainModel(
                currentInning = game.linescore!!.currentInning?.toInt() ?: 0,
                inningState = game.linescore!!.inningState,
                scheduledInnings = game.linescore!!.scheduledInnings!!.toInt(),
                base = game.linescore!!.offense?.let { mapBase(it) } ?: ScoreboardBaseDomainModel(),
                balls = game.linescore!!.balls?.toInt() ?: 0,
                strikes = game.linescore!!.strikes?.toInt() ?: 0,
                outs = game.linescore!!.outs?.toInt() ?: 0,
                pitcher = game.linescore!!.defense?.pitcher?.let { mapPlayer(it) },
                atBatPlayer = game.linescore!!.offense?.batter?.let { mapPlayer(it) },
            ),
            ticketLink = if (game.tickets != null)
                game.tickets
                    .firstOrNull { it.ticketType == MOBILE_TICKET_TYPE }
                    ?.ticketLinks?.home
            else null,
            winningPlayer = game.decisions?.winner?.let { mapPlayer(it) },
            losingPlayer = game.decisions?.loser?.let { mapPlayer(it) },
            savePlayer = game.decisions?.save?.let { mapPlayer(it) },
            broadcasts = if (game.broadcasts != null)
                ScoreboardBroadcastDomainModel(
                    audioBroadcastUrl = getAudioBroadcast(game.broadcasts),
                    audioBroadcast = isAudioBroadcastAvailable(game.broadcasts),
                    videoBroadcast = isVideoBroadcastAvailable(game.broadcasts)
                )
            else ScoreboardBroadcastDomainModel(audioBroadcast = false, videoBroadcast = false),
            flags = ScoreboardFlagsDomainModel(
                noHitter = game.flags!!.noHitter!!,
                perfectGame = game.flags!!.perfectGame!!,
            ),
            description = game.description ?: "",
            isFreeGameOfTheDay = game.content?.media?.freeGame ?: false
        )
    } catch (e: Throwable) {
        // Logs the cause together with its message under TAG before the game is discarded.
        Timber.logE(
            TAG,
            e,
            "Thrown an error while mapping a scoreboard game to domain: ${e.message}"
        )
        // Returning null instead of rethrowing keeps one bad game from failing the whole list in
        // map.
        null
    }

    /**
     * A base counts as occupied whenever its runner object is present. For example, first and
     * third set with second null gives true, false, true.
     */
    private fun mapBase(offense: Offense) = ScoreboardBaseDomainModel(
        playerOnFirst = offense.first != null,
        playerOnSecond = offense.second != null,
        playerOnThird = offense.third != null
    )

    /**
     * team defaults to null, so teamAbbreviation and teamCity stay null when the caller omits it.
     * Id, names, primary position, pitch hand and stats are forced with !!. If any of them is
     * missing, the whole game is dropped through mapGame's catch, even when this player is
     * optional there.
     */
    private fun mapPlayer(
        player: Player,
        team: Team? = null
    ) = ScoreboardPlayerDomainModel(
        playerId = player.id!!,
        teamAbbreviation = team?.abbreviation,
        teamCity = team?.locationName,
        link = player.link,
        fullName = player.fullName!!,
        lastName = player.lastName!!,
        positionAbbreviation = player.primaryPosition!!.abbreviation!!,
        handednessAbbreviation = player.pitchHand!!.code,
        summary = player.stats!!.map {
            // Produces one summary per stats entry. Missing summary text becomes empty, but the
            // group and type display names are required.
            ScoreboardSummaryDomainModel(
                summary = it.stats!!.summary ?: "",
                group = it.group!!.displayName!!,
                type = it.type!!.displayName!!
            )
        }
    )

    /**
     * Returns the source URL of the first home-side audio broadcast, or null. An away-only audio
     * broadcast gives null here while isAudioBroadcastAvailable still returns true.
     */
    private fun getAudioBroadcast(broadcasts: List<Broadcast>) =
        broadcasts.firstOrNull { it.name == BROADCAST_AUDIO && it.homeAway == BROADCAST_HOME }?.sourceUrl

    /**
     * Matches audio broadcasts from either side, unlike getAudioBroadcast.
     */
    private fun isAudioBroadcastAvailable(broadcasts: List<Broadcast>) =
        broadcasts.any { it.name == BROADCAST_AUDIO }

    /**
     * True if at least one broadcast's name equals BROADCAST_TV exactly.
     */
    private fun isVideoBroadcastAvailable(broadcasts: List<Broadcast>) =
        broadcasts.any { it.name == BROADCAST_TV }

    // ********* State Resolvers ********* //

    private fun getAbstractState(abstractGameState: String): ScoreboardAbstractGameState {
        // Exact, case-sensitive match. For example, "live" in lowercase falls through to OTHER.
        return when (abstractGameState) {
            "Preview" -> ScoreboardAbstractGameState.PREVIEW
            "Final" -> ScoreboardAbstractGameState.FINAL
            "Live" -> ScoreboardAbstractGameState.LIVE
            else -> ScoreboardAbstractGameState.OTHER
        }
    }

    private fun getCodedGameState(codedGameState: String): ScoreboardCodedGameState {
        // Several codes collapse to one state: M and N give LIVE; F, O, Q and R give FINAL; T and
        // U give SUSPENDED. Any other code gives OTHER.
        return when (codedGameState) {
            "C" -> ScoreboardCodedGameState.CANCELLED
            "D" -> ScoreboardCodedGameState.POSTPONED
            "F" -> ScoreboardCodedGameState.FINAL
            "I" -> ScoreboardCodedGameState.DELAYED
            "M" -> ScoreboardCodedGameState.LIVE
            "N" -> ScoreboardCodedGameState.LIVE
            "O" -> ScoreboardCodedGameState.FINAL
            "P" -> ScoreboardCodedGameState.PREGAME
            "Q" -> ScoreboardCodedGameState.FINAL
            "R" -> ScoreboardCodedGameState.FINAL
            "S" -> ScoreboardCodedGameState.SCHEDULED
            "T" -> ScoreboardCodedGameState.SUSPENDED
            "U" -> ScoreboardCodedGameState.SUSPENDED
            else -> ScoreboardCodedGameState.OTHER
        }
    }

    private fun getDetailedState(detailedState: String): ScoreboardDetailedState {
        // Lowercasing with Locale.ROOT keeps the result the same on every device locale; under a
        // Turkish locale, for example, "I" would not lowercase to "i".
        val state = detailedState.lowercase(Locale.ROOT)
        // Branches are tried top to bottom and the first matching prefix wins. For example,
        // "Final: Tied" lowercases to "final: tied", which matches "final" and gives FINAL. Text
        // matching no prefix gives UNKNOWN.
        return when {
            state.isState("cancelled") -> ScoreboardDetailedState.CANCELLED
            state.isState("postponed") -> ScoreboardDetailedState.POSTPONED
            state.isState("completed early") -> ScoreboardDetailedState.COMPLETED_EARLY
            state.isState("final") -> ScoreboardDetailedState.FINAL
            state.isState("in progress") -> ScoreboardDetailedState.IN_PROGRESS
            state.isState("delayed") -> ScoreboardDetailedState.DELAYED
            state.isState("instant replay") -> ScoreboardDetailedState.INSTANT_REPLAY
            state.isState("manager challenge") -> ScoreboardDetailedState.MANAGER_CHALLENGE
            state.isState("player challenge") -> ScoreboardDetailedState.PLAYER_CHALLENGE
            state.isState("umpire review") -> ScoreboardDetailedState.UMPIRE_REVIEW
            state.isState("umpire challenge") -> ScoreboardDetailedState.UMPIRE_CHALLENGE
            state.isState("game over") -> ScoreboardDetailedState.GAME_OVER
            state.isState("pre-game") -> ScoreboardDetailedState.PREGAME
            state.isState("warmup") -> ScoreboardDetailedState.WARMUP
            state.isState("delayed start") -> ScoreboardDetailedState.DELAYED_START
            state.isState("forfeit") -> ScoreboardDetailedState.FORFEIT
            state.isState("scheduled") -> ScoreboardDetailedState.SCHEDULED
            state.isState("suspended") -> ScoreboardDetailedState.SUSPENDED
            state.isState("writing") -> ScoreboardDetailedState.WRITING
            else -> ScoreboardDetailedState.UNKNOWN
        }
    }

    /**
     * A prefix test, so any text after the state name is ignored. For example, "in progress -
     * review" still yields IN_PROGRESS.
     */
    private fun String.isState(startOfState: String) = this.startsWith(startOfState)
}
