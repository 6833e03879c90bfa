/*
 * Builds the account entry of the top navigation bar for Koin: a TopNavBarMenuItem for
 * AppLocation.ACCOUNT whose title and content description use the same string. Its click command
 * is an anonymous NavigationCommand that forwards to the AccountNavigationAction resolved from the
 * scope when the item is built.
 */
package mlb.atbat

import mlb.atbat.domain.enumerable.AppLocation
import mlb.atbat.model.TopNavBarMenuItem
import mlb.atbat.navigation.action.AccountNavigationAction
import mlb.atbat.navigation.framework.NavigationCommand
import mlb.atbat.uicomponents.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountTopNavBarItemProvider : (Scope, ParametersHolder) -> TopNavBarMenuItem {

    /**
     * The parameters holder is never read, and each call creates a new item and a new command
     * object.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): TopNavBarMenuItem {
        return TopNavBarMenuItem(
            destination = AppLocation.ACCOUNT,
            itemId = R.id.navigation_account,
            iconId = R.drawable.ic_navigation_account,
            titleId = R.string.menu_item_account,
            contentDescriptionId = R.string.menu_item_account,
            analyticsEventId = R.string.analytics_top_nav_bar_account,
            // No command when no account action is registered
            onClick = scope.getOrNull<AccountNavigationAction>()?.let { action ->
                object : NavigationCommand {
                    override fun execute() {
                        action.invoke()
                    }
                }
            }
        )
    }
}
