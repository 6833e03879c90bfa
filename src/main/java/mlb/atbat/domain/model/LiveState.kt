/*
 * A game state for a live game: coded state defaults to "L", and the default status string and
 * mapped state are fixed to LIVE.
 */
package mlb.atbat.domain.model

import mlb.atbat.domain.R

class LiveState(
   override val statusResourceId: Int? = null,
   override val codedGameState: String? = "L",
   override val reason: String? = null,
   override val abstractState: String? = null,
   override val detailedState: String? = null,
   override val startTimeTBD: Boolean? = null
): GameState() {

   override val defaultResourceId = R.string.status_live
   override val mappedGameState = MappedGameState.LIVE
}
