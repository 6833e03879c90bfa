/*
 * Koin factory function that builds a SyncUserProfileUseCase, giving it both remote and local
 * UserPreferencesRepository bindings, told apart by named qualifiers, plus user and player
 * repositories resolved by type.
 */
package mlb.atbat

import mlb.atbat.domain.repository.UserPreferencesRepository
import mlb.atbat.usecase.SyncUserProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SyncUserProfileUseCaseFactory :
  (Scope, ParametersHolder) -> SyncUserProfileUseCase {
  override operator fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): SyncUserProfileUseCase =
    SyncUserProfileUseCase(
      remoteUserPreferences = scope.get<UserPreferencesRepository>(
        qualifier = named(
          "remoteUserPreferences"
        )
      ),
      localUserPreferences = scope.get<UserPreferencesRepository>(
        qualifier = named(
          "localUserPreferences"
        )
      ),
      userRepository = scope.get(),
      playerRepository = scope.get()
    )
}
