/*
 * Resolves the welcome branding to show for a team. It falls back to the league-wide welcome
 * branding when no team is given or the team has no welcome entry.
 */
package mlb.atbat.usecase.branding

import mlb.atbat.domain.model.branding.Branding
import mlb.atbat.domain.model.branding.WelcomeBranding
import mlb.atbat.domain.repository.BrandingRepository

/**
 * Welcome Branding will be loaded either from the teamId or MLB defaults.
 **/
class GetWelcomeBrandingUseCase(
    private val brandingRepository: BrandingRepository
) {

    suspend operator fun invoke(teamId: String? = null): WelcomeBranding? {

        val branding: Branding = brandingRepository.getBranding()

        if (teamId == null) {
            return branding.mlb?.welcome
        }

        val teamWelcomeBranding = getWelcomeBranding(teamId)
        // A team missing from the list, or one with a null welcome, yields the MLB welcome, which
        // may itself be null.
        return teamWelcomeBranding ?: branding.mlb?.welcome
    }

    private suspend fun getWelcomeBranding(teamId: String): WelcomeBranding? {

        val branding: Branding = brandingRepository.getBranding()
        // Only the first team with a matching teamId is used; a null teams list gives null.
        val teamWelcomeBranding = branding.teams?.firstOrNull { it.teamId == teamId }?.welcome

        return teamWelcomeBranding
    }
}
