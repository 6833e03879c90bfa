package mlb.atbat.domain.model.branding

/**
 * Team scoped branding.
 */
data class TeamBranding(
    val welcome: WelcomeBranding? = null,
    val teamId: String? = null,
)
