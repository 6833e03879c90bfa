/*
 * Supplies the FeaturedImageRepository as a MastFeaturedImageRepository built on the
 * FeaturedImageServiceApi taken from the Koin scope.
 */
package mlb.atbat

import mlb.atbat.data.network.FeaturedImageServiceApi
import mlb.atbat.data.repository.featured.MastFeaturedImageRepository
import mlb.atbat.domain.repository.featured.FeaturedImageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeaturedImageRepositoryDefinition :
  Function2<@ParameterName(name = "\$this\$single") Scope, @ParameterName(
    name = "it"
  ) ParametersHolder, FeaturedImageRepository> {
  /**
   * The service API is fetched eagerly when this runs, unlike the lazily resolved APIs in the
   * gaming, news, playlists and stitch definitions.
   */
  override fun invoke(
    `$this$single`: Scope,
    it: ParametersHolder,
  ): FeaturedImageRepository = MastFeaturedImageRepository(featuredImageServiceApi =
      `$this$single`.get<FeaturedImageServiceApi>())
}
