/*
 * Holds a paywall product's price and duration, both optional text values.
 */
package mlb.atbat.domain.model

data class PaywallProduct(
    val price: String?,
    val duration: String?
)
