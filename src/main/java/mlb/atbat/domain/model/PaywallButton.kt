/*
 * Paywall button: label and action are required; subtext, product, style and tracking data are
 * optional.
 */
package mlb.atbat.domain.model

data class PaywallButton(
    val label: String,
    val action: PaywallButtonAction,
    val subtext: String? = null,
    val product: Product? = null,
    val style: PaywallButtonStyle? = null,
    val trackingData: String? = null
)
