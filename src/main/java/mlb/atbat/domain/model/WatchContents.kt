/*
 * Bundles one featured item, a list of titled rows and any collected WatchContentsError values.
 * Rows and featured items are sealed hierarchies, so a when over either can cover every case
 * without an else branch.
 */
package mlb.atbat.domain.model

import mlb.atbat.domain.exception.WatchContentsError
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.model.media.MediaElement

data class WatchContents(
    val featured: Featured,
    val rows: List<WatchRow>,
    val watchContentsErrors: List<WatchContentsError>
) {
    /**
     * Every row carries a title. The row classes are plain classes, so equality is by identity
     * rather than by contents.
     */
    sealed class WatchRow(val title: String) {
        class MixedContentGame(val games: List<MediaElement>, title: String) : WatchRow(title)
        class Game(val games: List<mlb.atbat.domain.model.Game>, title: String) : WatchRow(title)
        /**
         * The title is taken from the definition's name, not passed in separately.
         */
        class Playlist(val highlightPlaylistDefinition: HighlightPlaylistDefinition) : WatchRow(highlightPlaylistDefinition.name) {
            override fun toString(): String =
                "PlaylistWatchRow title: $title highlightPlaylistDefinition: $highlightPlaylistDefinition"
        }
    }

    sealed class Featured {
        /**
         * Team and stream are optional and default to null.
         */
        class Game(val game: mlb.atbat.domain.model.Game, val team: Team? = null, val stream: GameStreamElement? = null) : Featured()
        class Highlight(val highlight: mlb.atbat.domain.model.Highlight) : Featured()
        /**
         * None and Error are singletons that carry no data.
         */
        object None : Featured()
        object Error : Featured()
    }
}
