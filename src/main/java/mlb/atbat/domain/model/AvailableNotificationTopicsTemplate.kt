/*
 * One notification topic section template, with its naming, tag prefix, display options and
 * topics.
 */
package mlb.atbat.domain.model

data class AvailableNotificationTopicsTemplate(
    val section: String,
    val name: String,
    val type: String,
    val tagIdPrefix: String,
    val grouped: Boolean = false,
    val imageName: String = "",
    val topics: List<Topics>
)
