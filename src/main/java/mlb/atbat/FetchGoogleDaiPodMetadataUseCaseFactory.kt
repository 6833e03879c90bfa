/*
 * Koin factory function that builds a FetchGoogleDaiPodMetadataUseCase, resolving its Google DAI
 * repository factory from the given scope by type; Koin throws if nothing is bound.
 */
package mlb.atbat

import mlb.atbat.usecase.dai.FetchGoogleDaiPodMetadataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchGoogleDaiPodMetadataUseCaseFactory :
  (Scope, ParametersHolder) -> FetchGoogleDaiPodMetadataUseCase {
  override operator fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): FetchGoogleDaiPodMetadataUseCase =
    FetchGoogleDaiPodMetadataUseCase(googleDaiRepositoryFactory = scope.get())
}
