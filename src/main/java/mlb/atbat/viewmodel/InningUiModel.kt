/*
 * Turns one inning's raw scores and game state into display strings for a line-score cell.
 * Constructor values feed private flags that mark a live, still scoreless half. Those flags and a
 * final-dependent default choose each team's score string. equals and hashCode cover the same
 * field set.
 */
package mlb.atbat.viewmodel

import androidx.compose.runtime.Immutable
import mlb.atbat.domain.model.InningState

@Immutable
class InningUiModel(
    val inningNumber: Int,
    awayScore: Int? = null,
    homeScore: Int? = null,
    val isTopInning: Boolean = false,
    val isFinal: Boolean = false,
    val isCurrentInning: Boolean = false,
    val inningState: InningState = InningState.UNKNOWN,
    val homeTeamName: String? = null,
    val awayTeamName: String? = null,
    ) {

    /**
     * Fallback text when a score is missing or hidden: "X" once the game is final, otherwise
     * empty.
     */
    private val defaultString: String = if (isFinal) {
        "X"
    } else {
        ""
    }

    private val awayPlaying: Boolean = isCurrentInning && (inningState == InningState.TOP) && !isFinal

    /**
     * A null away score counts as zero, so a live top half shows a blank instead of 0 until a run
     * is scored.
     */
    private val awayUnscored: Boolean = awayPlaying && ((awayScore ?: 0) == 0)

    private val homePlaying: Boolean = isCurrentInning && (inningState == InningState.BOTTOM) && !isFinal

    private val homeUnscored: Boolean = homePlaying && ((homeScore ?: 0) == 0)

    val awayScoreInt: Int = awayScore ?: 0
    /**
     * Branch order matters, because the live-half blank wins over a real 0. For example, current
     * inning in TOP with score 0 gives " ", score 2 gives "2", and a null score on a final game
     * gives "X".
     */
    val awayScoreString = when {
        awayUnscored -> " "
        awayScore != null -> "$awayScore"
        else -> defaultString
    }

    val homeScoreInt: Int = homeScore ?: 0
    /**
     * Unlike the away side, a known home score is hidden while isTopInning is true. For example,
     * homeScore 3 with isTopInning true and isFinal false gives "".
     */
    val homeScoreString = when {
        homeUnscored -> " "
        (homeScore != null) && !isTopInning -> "$homeScore"
        else -> defaultString
    }

    /**
     * Compares the derived Int and String scores plus the state flags; homeTeamName and
     * awayTeamName are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InningUiModel

        if (inningNumber != other.inningNumber) return false
        if (isTopInning != other.isTopInning) return false
        if (isFinal != other.isFinal) return false
        if (defaultString != other.defaultString) return false
        if (awayScoreInt != other.awayScoreInt) return false
        if (awayScoreString != other.awayScoreString) return false
        if (homeScoreInt != other.homeScoreInt) return false
        if (homeScoreString != other.homeScoreString) return false
        if (isCurrentInning != other.isCurrentInning) return false
        if (inningState != other.inningState) return false

        return true
    }

    /**
     * Hashes exactly the fields equals checks, so equal models get equal hashes.
     */
    override fun hashCode(): Int {
        var result = inningNumber
        result = 31 * result + isTopInning.hashCode()
        result = 31 * result + isFinal.hashCode()
        result = 31 * result + defaultString.hashCode()
        result = 31 * result + awayScoreInt
        result = 31 * result + awayScoreString.hashCode()
        result = 31 * result + homeScoreInt
        result = 31 * result + homeScoreString.hashCode()
        result = 31 * result + isCurrentInning.hashCode()
        result = 31 * result + inningState.hashCode()
        return result
    }

    companion object {
        // Placeholder shown for an inning that was never played
        const val UN_PLAYED_INNING = "X"
        // Placeholder shown for the half inning in progress without runs
        const val UN_SCORED_INNING = " "
    }
}
