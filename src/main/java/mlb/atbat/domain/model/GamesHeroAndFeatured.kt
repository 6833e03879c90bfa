/*
 * Holds games, a hero string and featured strings, with an optional exception.
 */
package mlb.atbat.domain.model

data class GamesHeroAndFeatured(val games: List<Game>, val hero: String?, val featured: List<String>, val exception: Exception? = null)
