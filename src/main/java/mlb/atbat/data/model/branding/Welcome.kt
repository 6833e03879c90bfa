/*
 * Serializable holder for optional browse, create and explore template URLs; the null defaults let
 * absent keys decode as null instead of failing.
 */
package mlb.atbat.data.model.branding

import kotlinx.serialization.Serializable

@Serializable
data class Welcome(
    val browse: BrandingResponseTemplateUrl? = null,
    val create: BrandingResponseTemplateUrl? = null,
    val explore: BrandingResponseTemplateUrl? = null,
)
