/*
 * Pairs the away and home teams' pre-game and post-game show entries.
 */
package mlb.atbat.domain.model.shows

data class PrePostShows(
    val away: TeamPrePostShows,
    val home: TeamPrePostShows
)
