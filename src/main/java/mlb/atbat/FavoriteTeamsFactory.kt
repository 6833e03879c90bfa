/*
 * Builds FavoriteTeams for Koin from the scope: two UserPreferencesRepository bindings, told apart
 * only by their named qualifiers, plus a team repository resolved by type.
 */
package mlb.atbat

import mlb.atbat.domain.repository.UserPreferencesRepository
import mlb.atbat.usecase.FavoriteTeams
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object FavoriteTeamsFactory : (Scope, ParametersHolder) -> FavoriteTeams {
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): FavoriteTeams =
    FavoriteTeams(
      localUserPreferences = scope.get<UserPreferencesRepository>(
        qualifier = named(
          "localUserPreferences"
        )
      ),
      remoteUserPreferences = scope.get<UserPreferencesRepository>(
        qualifier = named(
          "remoteUserPreferences"
        )
      ),
      teamRepository = scope.get()
    )
}
