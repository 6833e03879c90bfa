/*
 * Builds the top navigation bar entry for the watch-games destination as a Koin definition
 * function. The title and description use the same string. The click handler is attached only if
 * the scope resolves a WatchGamesNavigationAction.
 */
package mlb.atbat

import mlb.atbat.domain.enumerable.AppLocation
import mlb.atbat.model.TopNavBarMenuItem
import mlb.atbat.navigation.action.WatchGamesNavigationAction
import mlb.atbat.navigation.framework.NavigationCommand
import mlb.atbat.uicomponents.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WatchGamesTopNavBarItem : (Scope, ParametersHolder) -> TopNavBarMenuItem {

    override fun invoke(scope: Scope, params: ParametersHolder): TopNavBarMenuItem {
        return TopNavBarMenuItem(
            destination = AppLocation.WATCH_GAMES,
            itemId = R.id.navigation_watch_games,
            iconId = R.drawable.ic_navigation_tv,
            titleId = R.string.menu_item_watch,
            contentDescriptionId = R.string.menu_item_watch,
            analyticsEventId = R.string.analytics_top_nav_bar_watch,
            onClick = scope.getOrNull<WatchGamesNavigationAction>()?.let { action ->
                object : NavigationCommand {
                    // Executing delegates to the resolved action. If Koin has no
                    // WatchGamesNavigationAction, getOrNull yields null and the entry gets a null
                    // onClick.
                    override fun execute() {
                        action.invoke()
                    }
                }
            }
        )
    }
}
