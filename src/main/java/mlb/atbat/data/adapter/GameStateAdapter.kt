/*
 * Turns a game status, from either the sports data response or the v3 game data, into a GameState.
 * The abstract game code picks the family: pregame, live, final (used for both archive and
 * postpone) or unknown. A per-family mapper then picks an optional string resource as the
 * substate, based on the coded game state or status code. The raw codes and descriptions pass
 * through unchanged. Missing codes are replaced with empty strings before mapping.
 */
package mlb.atbat.data.adapter

import mlb.atbat.data.model.SportsDataApiResponse
import mlb.atbat.data.model.epg.v3.GameData
import mlb.atbat.domain.R
import mlb.atbat.domain.model.FinalState
import mlb.atbat.domain.model.GameState
import mlb.atbat.domain.model.LiveState
import mlb.atbat.domain.model.MappedGameState
import mlb.atbat.domain.model.PregameState
import mlb.atbat.domain.model.UnknownState

/**
 * These are compared with statusCode or codedGameState. PREGAME and WARMUP hold the same code, so
 * a branch on either matches the same input.
 */
const val PREGAME = "P"
const val WARMUP = "P"
const val IN_PROGRESS = "I"
const val CEREMONY = "IY"
const val REPLAY = "IH"
const val MANAGER_CHALLENGE = "M"
const val UMPIRE_REVIEW = "N"
const val SUSPENDED_OVER = "T"
const val SUSPENDED_FINAL = "U"
const val DELAYED_START_CEREMONY = "PY"
const val FINAL = "F"
const val OVER = "O"
const val FINAL_FORFEIT = "R"
const val OVER_FORFEIT = "Q"
const val CANCELLED = "C"
const val POSTPONED = "D"

const val SCHEDULED = "S"

/**
 * Takes the first MappedGameState whose code equals the abstract game code, and falls back to
 * UNKNOWN when none does.
 */
fun convertStatus(status: SportsDataApiResponse.Status): GameState {
    val mappedGameState = MappedGameState.values().find {
        it.code == status.abstractGameCode
    } ?: MappedGameState.UNKNOWN

    return when (mappedGameState) {
        MappedGameState.PREGAME -> mapPregameState(
            status.codedGameState ?: "",
            status.statusCode ?: "",
            status.reason,
            status.abstractGameState,
            status.detailedState,
            status.startTimeTBD
        )

        MappedGameState.LIVE -> mapLiveState(
            status.codedGameState ?: "",
            status.statusCode ?: "",
            status.reason,
            status.abstractGameState,
            status.detailedState,
            status.startTimeTBD
        )

        MappedGameState.ARCHIVE, MappedGameState.POSTPONE -> mapFinalState(
            status.codedGameState ?: "",
            status.reason,
            status.abstractGameState,
            status.detailedState,
            status.startTimeTBD
        )

        MappedGameState.UNKNOWN -> UnknownState()
    }
}

/**
 * Uses the same mapping as the response overload, except that the reason is always null.
 */
fun convertStatus(gameData: GameData): GameState {
    gameData.statusCode
    val mappedGameState = MappedGameState.values().find {
        it.code == gameData.abstractGameCode
    } ?: MappedGameState.UNKNOWN

    return when (mappedGameState) {
        MappedGameState.PREGAME -> mapPregameState(
            gameData.codedGameState ?: "",
            gameData.statusCode ?: "",
            null,
            gameData.abstractGameState,
            gameData.detailedState,
            gameData.startTimeTBD
        )

        MappedGameState.LIVE -> mapLiveState(
            gameData.codedGameState ?: "",
            gameData.statusCode ?: "",
            null,
            gameData.abstractGameState,
            gameData.detailedState,
            gameData.startTimeTBD
        )

        MappedGameState.ARCHIVE, MappedGameState.POSTPONE -> mapFinalState(
            gameData.codedGameState ?: "",
            null,
            gameData.abstractGameState,
            gameData.detailedState,
            gameData.startTimeTBD
        )

        MappedGameState.UNKNOWN -> UnknownState()
    }
}

/**
 * The substate depends only on statusCode: P and S give none, PY gives ceremony, and any other
 * code gives delayed. That includes an empty code from a missing value.
 */
fun mapPregameState(
    codedGameState: String,
    statusCode: String,
    reason: String? = null,
    abstractState: String? = null,
    detailedState: String? = null,
    startTimeTBD: Boolean? = null
): PregameState {
    val substate = when (statusCode) {
        WARMUP -> null

        SCHEDULED -> null

        DELAYED_START_CEREMONY -> R.string.status_ceremony

        else -> R.string.status_delayed
    }
    return PregameState(substate, codedGameState, reason, abstractState, detailedState, startTimeTBD)
}

fun mapLiveState(
    codedGameState: String,
    statusCode: String,
    reason: String? = null,
    abstractState: String? = null,
    detailedState: String? = null,
    startTimeTBD: Boolean? = null
): LiveState {
    val substate = when (codedGameState) {
        IN_PROGRESS -> translateLiveStatusCode(statusCode)

        WARMUP -> R.string.status_warmup

        MANAGER_CHALLENGE -> R.string.status_challenge

        UMPIRE_REVIEW -> R.string.status_review

        SUSPENDED_OVER, SUSPENDED_FINAL -> R.string.status_suspended

        else -> null
    }

    return LiveState(substate, codedGameState, reason, abstractState, detailedState, startTimeTBD)
}

fun translateLiveStatusCode(statusCode: String): Int? {
    return when (statusCode) {
        CEREMONY -> R.string.status_ceremony

        REPLAY -> null

        IN_PROGRESS -> null

        else -> R.string.status_delayed
    }
}

/**
 * No status code is used here. F and O give final, R and Q give forfeit, C gives cancelled and D
 * gives postponed. Any other coded state also gives final.
 */
fun mapFinalState(
    codedGameState: String,
    reason: String? = null,
    abstractState: String? = null,
    detailedState: String? = null,
    startTimeTBD: Boolean? = null
): FinalState {
    val substate = when (codedGameState) {
        FINAL, OVER -> R.string.status_final

        FINAL_FORFEIT, OVER_FORFEIT -> R.string.status_forfeit

        CANCELLED -> R.string.status_cancelled

        POSTPONED -> R.string.status_postponed

        else -> R.string.status_final
    }
    return FinalState(substate, codedGameState, reason, abstractState, detailedState, startTimeTBD)
}
