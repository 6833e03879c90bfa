/*
 * Koin factory function that builds a SendGoogleDaiHeartbeatUseCase, resolving its Google DAI
 * repository factory from the given scope by type; Koin throws if nothing is bound.
 */
package mlb.atbat

import mlb.atbat.usecase.dai.SendGoogleDaiHeartbeatUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SendGoogleDaiHeartbeatUseCaseFactory :
  (Scope, ParametersHolder) -> SendGoogleDaiHeartbeatUseCase {
  override operator fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): SendGoogleDaiHeartbeatUseCase =
    SendGoogleDaiHeartbeatUseCase(googleDaiRepositoryFactory = scope.get())
}
