/*
 * One team's optional pre-game and post-game shows; each defaults to null when not given.
 */
package mlb.atbat.domain.model.shows

data class TeamPrePostShows(
    val preGame: GameShow? = null,
    val postGame: GameShow? = null
)
