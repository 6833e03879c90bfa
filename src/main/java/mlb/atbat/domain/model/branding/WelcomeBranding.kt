package mlb.atbat.domain.model.branding

/**
 * Wraps the welcome templates.
 */
data class WelcomeBranding(
    val browse: TemplateImageUrl?,
    val create: TemplateImageUrl?,
    val explore: TemplateImageUrl?,
)
