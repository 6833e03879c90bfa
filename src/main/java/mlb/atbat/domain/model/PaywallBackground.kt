/*
 * Background image URL and layer list, which defaults empty yet accepts null.
 */
package mlb.atbat.domain.model

data class PaywallBackground(
    val backgroundImageUrl: String? = null,
    val backgroundLayers: List<BackgroundLayer>? = emptyList()
)
