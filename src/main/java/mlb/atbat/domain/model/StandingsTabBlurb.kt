/*
 * Holds a blurb's title, description, more-link text and URL; each one defaults to an empty
 * string.
 */
package mlb.atbat.domain.model

data class StandingsTabBlurb(
    val title: String = "",
    val description: String = "",
    val moreText: String = "",
    val moreUrl: String = ""
)
