/*
 * A GameState for games whose state cannot be mapped: it reports MappedGameState.UNKNOWN and null
 * for every status, resource, reason and TBD property.
 */
package mlb.atbat.domain.model

class UnknownState : GameState() {
    override val mappedGameState: MappedGameState = MappedGameState.UNKNOWN
    override val statusResourceId: Int? = null
    override val defaultResourceId: Int? = null
    override val codedGameState: String? = null
    override val reason: String? = null
    override val abstractState: String? = null
    override val detailedState: String? = null
    override val startTimeTBD: Boolean? = null
}
