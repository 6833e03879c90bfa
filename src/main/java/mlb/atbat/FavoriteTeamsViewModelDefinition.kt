/*
 * Creates a FavoriteTeamsViewModel for Koin from the FavoriteTeams and Clubs use cases in the
 * scope, the same pair the widget team selection definition uses; parameters are ignored.
 */
package mlb.atbat

import mlb.atbat.usecase.Clubs
import mlb.atbat.usecase.FavoriteTeams
import mlb.atbat.viewmodel.FavoriteTeamsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoriteTeamsViewModelDefinition : (Scope, ParametersHolder) -> FavoriteTeamsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = FavoriteTeamsViewModel(
        favoriteTeams = scope.get<FavoriteTeams>(),
        clubs = scope.get<Clubs>(),
    )
}
