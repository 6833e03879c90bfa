package mlb.atbat.domain.model.branding

/**
 * MLB scoped branding.
 */
data class Mlb(
    val welcome: WelcomeBranding? = null,
)
