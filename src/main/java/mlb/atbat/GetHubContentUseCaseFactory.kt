/*
 * Builds a GetHubContentUseCase for Koin by looking up the gaming, user and device-config
 * repositories in the scope where the use case is requested.
 */
package mlb.atbat

import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.domain.repository.GamingRepository
import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.usecase.gaming.GetHubContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements Function2 of scope and parameters, the shape Koin expects for a definition, so this
 * object can be registered in place of a lambda.
 */
internal object GetHubContentUseCaseFactory : Function2<Scope, ParametersHolder, GetHubContentUseCase> {
  /**
   * The parameters are ignored; each repository comes from the scope, and Koin throws if one has
   * no registered definition.
   */
  public override operator fun invoke(scope: Scope, parameters: ParametersHolder): GetHubContentUseCase =
      GetHubContentUseCase(scope.get<GamingRepository>(), scope.get<UserRepository>(),
      scope.get<DeviceConfigRepository>())
}
