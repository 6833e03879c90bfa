/*
 * Koin factory function that builds a VerifyGoogleDaiMediaPlaybackUseCase, resolving its Google
 * DAI repository factory from the given scope by type; Koin throws if nothing is bound.
 */
package mlb.atbat

import mlb.atbat.usecase.dai.VerifyGoogleDaiMediaPlaybackUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VerifyGoogleDaiMediaPlaybackUseCaseFactory :
  (Scope, ParametersHolder) -> VerifyGoogleDaiMediaPlaybackUseCase {
  override operator fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): VerifyGoogleDaiMediaPlaybackUseCase =
    VerifyGoogleDaiMediaPlaybackUseCase(googleDaiRepositoryFactory = scope.get())
}
