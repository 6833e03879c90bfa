/*
 * Base for the game status variants. Every field is nullable, so callers must handle any of them
 * being absent.
 */
package mlb.atbat.domain.model

sealed class GameState {
  abstract val abstractState: String?
  abstract val codedGameState: String?
  abstract val detailedState: String?
  abstract val statusResourceId: Int?
  abstract val defaultResourceId: Int?
  abstract val mappedGameState: MappedGameState?
  abstract val reason: String?
  abstract val startTimeTBD: Boolean?
}
