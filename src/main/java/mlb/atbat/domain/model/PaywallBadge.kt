/*
 * Badge label, colors and background image, all optional and defaulting to null.
 */
package mlb.atbat.domain.model

data class PaywallBadge(
    val label: String? = null,
    val backgroundColor: String? = null,
    val textColor: String? = null,
    val backgroundImageUrl: String? = null
)
