/*
 * Game state that always maps to the pregame category and uses the pregame status string as its
 * default resource.
 */
package mlb.atbat.domain.model

import mlb.atbat.domain.R

class PregameState(
    override val statusResourceId: Int? = null,
    override val codedGameState: String? = "P",
    override val reason: String? = null,
    override val abstractState: String? = null,
    override val detailedState: String? = null,
    override val startTimeTBD: Boolean? = null
) : GameState() {
    override val mappedGameState = MappedGameState.PREGAME
    override val defaultResourceId = R.string.status_pregame
}
