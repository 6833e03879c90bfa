package mlb.atbat.domain.model.branding

/**
 * Top level container for welcome branding images.
 */
data class Branding(
    val mlb: Mlb? = null,
    val teams: List<TeamBranding>? = null,
)
