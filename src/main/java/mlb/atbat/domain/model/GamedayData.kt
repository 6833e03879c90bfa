/*
 * Builds the view of a game at a moment in time: the most recent pitches across the latest plays,
 * plus the current batter and pitcher with their teams. All of this is computed once, at
 * construction, from the plays, the game and the timecode. Players are resolved by matching ids
 * against the game's home and away box scores.
 */
package mlb.atbat.domain.model

import org.joda.time.DateTime

class GamedayData(plays: List<Play>, game: Game, timecode: DateTime) {
    companion object {
        /**
         * Upper limit on the number of pitches in pitchesToDisplay, counted across plays.
         */
        const val NUMBER_OF_PITCHES_TO_DISPLAY = 6
    }

    /**
     * Newest pitch first; an empty play list gives an empty list.
     */
    val pitchesToDisplay = toGamedayPitches(plays, game, timecode)
    /**
     * The last play in the list is taken as the at-bat in progress; it is null when there are no
     * plays.
     */
    val currentAtBat: Play? = plays.lastOrNull()

    val currentBatterInfo: Pair<Player?, Team?> = currentAtBat?.let { batterFromPlay(it, game)} ?: Pair(null, null)
    val currentPitcherInfo: Pair<Player?, Team?> = currentAtBat?.let { pitcherFromPlay(it, game) } ?: Pair(null, null)

    private fun toGamedayPitches(plays: List<Play>, game: Game, timecode: DateTime): List<GamedayPitch> {
        if (plays.isEmpty()) {
            return emptyList()
        }
        // Plays are walked newest first, and each play's pitches newest first. Example: the last
        // play has 4 pitches and the one before has 3, so all 4 are added, then 2 of the 3, and
        // nothing more once the size reaches 6.
        return mutableListOf<GamedayPitch>().apply {
            plays.reversed()
                .forEach {
                it.playEvents
                    ?.filter {
                        it.isPitch == true
                    }?.reversed()
                    ?.forEachIndexed { index, playEvent ->
                        if (this.size < NUMBER_OF_PITCHES_TO_DISPLAY) {
                            // Index 0 is the newest pitch of that play, so only the final pitch of
                            // a finished play becomes a ResultPitch.
                            if (index == 0 && isPitchResult(it, timecode)) {
                                add(playEvent.toPitchResult(it, game))
                            } else {
                                add(playEvent.toPitch())
                            }
                        }
                    }
            }
        }
    }

    /**
     * The timecode must be strictly after endTime; a missing endTime or an isComplete that is not
     * true counts as unfinished.
     */
    private fun isPitchResult(play: Play, timecode: DateTime): Boolean = play.playEvents?.isNotEmpty() == true && play.isComplete == true && (play.endTime?.let { timecode.isAfter(it) } ?: false)

    private fun batterFromPlay(play: Play, game: Game): Pair<Player?, Team?> {
        // With no id, the play's own batter is returned and the team is null.
        val id = play.batter?.id ?: return Pair(play.batter, null)
        val home = game.boxscore?.homeBoxScore?.batting?.firstOrNull { it.id == id }
        val away = game.boxscore?.awayBoxScore?.batting?.firstOrNull { it.id == id }
        // The home box score is checked first, so an id found in both lineups resolves to the home
        // team.
        return when {
            home != null -> Pair(home, game.homeTeam)
            away != null -> Pair(away, game.awayTeam)
            else -> Pair(play.batter, null)
        }
    }

    /**
     * Same lookup as batterFromPlay, but against the pitching lists.
     */
    private fun pitcherFromPlay(play: Play, game: Game): Pair<Player?, Team?> {
        val id = play.pitcher?.id ?: return Pair(play.pitcher, null)
        val home = game.boxscore?.homeBoxScore?.pitching?.firstOrNull { it.id == id }
        val away = game.boxscore?.awayBoxScore?.pitching?.firstOrNull { it.id == id }
        return when {
            home != null -> Pair(home, game.homeTeam)
            away != null -> Pair(away, game.awayTeam)
            else -> Pair(play.pitcher, null)
        }
    }

    private fun PlayEvent.toPitch() = Pitch(
            callDescription = details?.call?.description,
            pitchDescription = details?.type?.description,
            pitchData = pitchData,
            pitchIndex = pitchNumber,
            count = count,
            pitchColor = details?.ballColor,
            isInPlay = isInPlay,
            isStrike = isStrike,
            isBall = isBall
    )

    /**
     * Unlike toPitch, the count and descriptions come from the play rather than the event.
     */
    private fun PlayEvent.toPitchResult(play: Play?, game: Game) = ResultPitch(
            count = play?.count,
            pitchDescription = details?.type?.description,
            pitchData = pitchData,
            pitchIndex = pitchNumber,
            pitchColor = details?.ballColor,
            isInPlay = isInPlay,
            isStrike = isStrike,
            isBall = isBall,
            playCall = play?.playResult,
            resultDescription = play?.playDescription,
            batter = play?.let { batterFromPlay(it, game) } ?: Pair(null, null)
    )}
