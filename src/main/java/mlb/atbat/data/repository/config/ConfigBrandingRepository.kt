/*
 * Turns the branding service response into the domain Branding. getBranding and getConfig both map
 * the response from the inherited getConfigDataOrFallBack. Private extensions handle the league
 * welcome, each team's welcome and each welcome's three image slots. Missing parts give nulls
 * instead of failing, and the refresh rate is read under the BRANDING_CONFIG key.
 */
package mlb.atbat.data.repository.config

import mlb.atbat.data.datasource.ConfigDataSourceLocalDB
import mlb.atbat.data.datasource.RemoteConfigDataSource
import mlb.atbat.data.model.branding.BrandingResponseTemplateUrl
import mlb.atbat.data.model.branding.BrandingServiceResponse
import mlb.atbat.data.model.branding.Welcome
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.model.branding.Branding
import mlb.atbat.domain.model.branding.Mlb
import mlb.atbat.domain.model.branding.TeamBranding
import mlb.atbat.domain.model.branding.TemplateImageUrl
import mlb.atbat.domain.model.branding.WelcomeBranding
import mlb.atbat.domain.repository.BrandingRepository
import mlb.atbat.domain.repository.RemoteConfigRepository

class ConfigBrandingRepository(
    localSource: ConfigDataSourceLocalDB<BrandingServiceResponse>,
    remoteSource: RemoteConfigDataSource<BrandingServiceResponse>,
    private val remoteConfigRepository: RemoteConfigRepository
) : BrandingRepository, BaseConfigRepository<Branding, BrandingServiceResponse>(localSource, remoteSource) {

    /**
     * Delegates to getConfig, so both interfaces return the same mapping.
     */
    override suspend fun getBranding(): Branding {
        return this.getConfig()
    }

    override suspend fun getConfig(): Branding {
        val fallBack = getConfigDataOrFallBack()
        return fallBack.toBranding()
    }

    /**
     * Mlb is always built, with a null welcome when mlb, mlbtv or welcome is missing. A missing
     * teams list stays null rather than becoming an empty list.
     */
    private fun BrandingServiceResponse.toBranding(): Branding {
        return Branding(
            mlb = Mlb(
                welcome = this.mlb?.mlbtv?.welcome?.toWelcomeBranding()
            ),
            teams = this.teams?.map { teamBranding ->
                TeamBranding(
                    teamId = teamBranding.teamID.toString(),
                    welcome = teamBranding.mlbtv?.welcome?.toWelcomeBranding(),
                )
            }
        )
    }

    private fun Welcome.toWelcomeBranding() =
        WelcomeBranding(
            browse = this.browse.toBrandingUrl(),
            create = this.create.toBrandingUrl(),
            explore = this.explore.toBrandingUrl()
        )

    /**
     * Called on a nullable receiver, so a missing slot still yields a TemplateImageUrl, with both
     * URLs null.
     */
    private fun BrandingResponseTemplateUrl?.toBrandingUrl(): TemplateImageUrl {
        return TemplateImageUrl(
            imageUrl = this?.imageUrl, templateUrl = this?.templateUrl
        )
    }

    override suspend fun getRefreshRate(): Long {
        return remoteConfigRepository.getLong(RemoteConfigKey.BRANDING_CONFIG)
    }
}
