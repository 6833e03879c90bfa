/*
 * Pairs a team with a product list that is reassignable and starts null.
 */
package mlb.atbat.domain.model

data class PaywallContext(
    val team: Team,
    var products: List<Product>? = null
)
