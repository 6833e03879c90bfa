/*
 * Builds the login entry of the top navigation bar for Koin: a TopNavBarMenuItem for
 * AppLocation.LOGIN that reuses the account icon and uses one string for both title and content
 * description. Its click command forwards to the LoginNavigationAction resolved from the scope at
 * build time.
 */
package mlb.atbat

import mlb.atbat.domain.enumerable.AppLocation
import mlb.atbat.model.TopNavBarMenuItem
import mlb.atbat.navigation.action.LoginNavigationAction
import mlb.atbat.navigation.framework.NavigationCommand
import mlb.atbat.uicomponents.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginTopNavBarItemProvider : (Scope, ParametersHolder) -> TopNavBarMenuItem {

    /**
     * The parameters holder is never read, and each call creates a new item and a new command.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): TopNavBarMenuItem {
        return TopNavBarMenuItem(
            destination = AppLocation.LOGIN,
            itemId = R.id.navigation_login,
            iconId = R.drawable.ic_navigation_account,
            titleId = R.string.menu_item_login,
            contentDescriptionId = R.string.menu_item_login,
            analyticsEventId = R.string.analytics_top_nav_bar_login,
            // No command when no login action is registered
            onClick = scope.getOrNull<LoginNavigationAction>()?.let { action ->
                object : NavigationCommand {
                    override fun execute() {
                        action.invoke()
                    }
                }
            }
        )
    }
}
