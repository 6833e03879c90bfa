/*
 * Serializable pair of optional image and template URLs, each left null when absent.
 */
package mlb.atbat.data.model.branding

import kotlinx.serialization.Serializable

@Serializable
data class BrandingResponseTemplateUrl(
    val imageUrl: String? = null,
    val templateUrl: String? = null
)
