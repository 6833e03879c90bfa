/*
 * Sealed choice of featured content: none, a game with optional team and stream, a highlight, or
 * an error.
 */
package mlb.atbat.domain.model

import mlb.atbat.domain.model.media.GameStreamElement

sealed class Featured {
    object None : Featured()
    /**
     * The model Game is fully qualified because this nested Game shadows that name inside
     * Featured.
     */
    class Game(val game: mlb.atbat.domain.model.Game, val team: Team? = null, val stream: GameStreamElement? = null) : Featured()
    class Highlight(val highlight: mlb.atbat.domain.model.Highlight) : Featured()
    object Error : Featured()
}
