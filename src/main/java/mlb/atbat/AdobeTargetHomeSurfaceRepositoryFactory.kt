/*
 * Koin factory that assembles an AdobeTargetHomeSurfaceRepository from the application Context,
 * the home surface configuration data source and the remote config repository, all taken from the
 * scope.
 */
package mlb.atbat

import android.content.Context
import mlb.atbat.data.datasource.HomeSurfaceConfigurationDataSource
import mlb.atbat.data.repository.AdobeTargetHomeSurfaceRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdobeTargetHomeSurfaceRepositoryFactory : Function2<Scope, ParametersHolder, AdobeTargetHomeSurfaceRepository> {
  /**
   * Each lookup passes no qualifier and no parameters, so the default binding of each type is used
   * and the ParametersHolder is never read.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): AdobeTargetHomeSurfaceRepository =
      AdobeTargetHomeSurfaceRepository(
      applicationContext = scope.get<Context>(null,  null),
      targetDataSource = scope.get<HomeSurfaceConfigurationDataSource>(null,  null),
      featureFlagRepository = scope.get<RemoteConfigRepository>(null,  null)
  )

}
