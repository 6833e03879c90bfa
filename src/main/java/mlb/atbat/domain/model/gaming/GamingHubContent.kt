/*
 * Groups an optional header, a list of game tiles and an optional footer; the defaults give an
 * empty instance.
 */
package mlb.atbat.domain.model.gaming

data class GamingHubContent(
    val header: GamingHubHeader? = null,
    val games: List<GamingHubGameTile> = emptyList(),
    val footerMessage: String? = null
)
