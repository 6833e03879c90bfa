/*
 * Immutable paywall content model; every field defaults to null or an empty section list, so any
 * subset can be supplied.
 */
package mlb.atbat.domain.model

data class Paywall(
    val experienceTag: String? = null,
    val paywallBackground: PaywallBackground? = null,
    val background: String? = null,
    val titleImageUrl: String? = null,
    val headline: String? = null,
    val description: String? = null,
    val sections: List<PaywallSection> = emptyList(),
    val zipCode: String? = null,
    val country: String? = null
)
