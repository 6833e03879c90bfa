/*
 * Maps single-letter game type codes to named types, with a lookup by code and a postseason check.
 */
package mlb.atbat.domain.model

/**
 * The type of game being played.
 */
enum class GameType(val code: String) {
  SPRING_TRAINING("S"),
  REGULAR_SEASON("R"),
  WILD_CARD_GAME("F"),
  DIVISION_SERIES("D"),
  LEAGUE_CHAMPIONSHIP_SERIES("L"),
  WORLD_SERIES("W"),
  CHAMPIONSHIP("C"),
  NINETEENTH_CENTURY_SERIES("N"),
  PLAYOFFS("P"),
  ALL_STAR_GAME("A"),
  INTRASQUAD("I"),
  EXHIBITION("E");

  companion object {
    private val POSTSEASON_GAME_TYPES = listOf(
      WILD_CARD_GAME,
      DIVISION_SERIES,
      LEAGUE_CHAMPIONSHIP_SERIES,
      WORLD_SERIES
    )

    /**
     * Matches the code ignoring case, so "r" gives REGULAR_SEASON; null or an unknown code returns
     * null.
     */
    fun fromString(name: String?): GameType? {
      return values().firstOrNull { it.code.equals(name, ignoreCase = true) }
    }
  }

  fun isPostseason(): Boolean {
    return POSTSEASON_GAME_TYPES.contains(this)
  }
}
