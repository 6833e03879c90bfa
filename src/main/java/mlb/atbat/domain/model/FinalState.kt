/*
 * Game state for a finished game; codedGameState defaults to "F" and decides whether the state
 * maps to archive or postpone.
 */
package mlb.atbat.domain.model

import mlb.atbat.domain.R

class FinalState(
    override val statusResourceId: Int? = null,
    override val codedGameState: String? = "F",
    override val reason: String? = null,
    override val abstractState: String? = null,
    override val detailedState: String? = null,
    override val startTimeTBD: Boolean? = null
) : GameState() {
    /**
     * Only "D" yields POSTPONE; "F", null or any other code yields ARCHIVE.
     */
    override val mappedGameState: MappedGameState =
        if (codedGameState != "D") MappedGameState.ARCHIVE else MappedGameState.POSTPONE
    override val defaultResourceId = R.string.status_final
}
