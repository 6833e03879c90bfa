/*
 * Holds a list of games and a hero string, with an optional exception.
 */
package mlb.atbat.domain.model

data class GamesAndHero(val games: List<Game>, val hero: String?, val exception: Exception? = null)
