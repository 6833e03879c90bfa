/*
 * Pairs two template image URLs, one for home and one for away.
 */
package mlb.atbat.domain.model.featured

import mlb.atbat.domain.model.branding.TemplateImageUrl

data class FeaturedImage(
    val home: TemplateImageUrl,
    val away: TemplateImageUrl
)
