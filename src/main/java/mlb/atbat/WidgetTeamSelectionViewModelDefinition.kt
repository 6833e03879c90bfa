/*
 * Creates a WidgetTeamSelectionViewModel from the FavoriteTeams and Clubs use cases in the Koin
 * scope, the same pair FavoriteTeamsViewModelDefinition receives; injection parameters are
 * ignored.
 */
package mlb.atbat

import mlb.atbat.usecase.Clubs
import mlb.atbat.usecase.FavoriteTeams
import mlb.atbat.viewmodel.WidgetTeamSelectionViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WidgetTeamSelectionViewModelDefinition : (Scope, ParametersHolder) -> WidgetTeamSelectionViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = WidgetTeamSelectionViewModel(
        favoriteTeams = scope.get<FavoriteTeams>(),
        clubs = scope.get<Clubs>(),
    )
}
