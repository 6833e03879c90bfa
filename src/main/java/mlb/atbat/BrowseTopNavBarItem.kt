/*
 * Builds the top navigation bar entry for the browse destination as a Koin definition function.
 * Its title and content description share the same string resource. The click handler exists only
 * when the scope resolves a BrowseNavigationAction.
 */
package mlb.atbat

import mlb.atbat.domain.enumerable.AppLocation
import mlb.atbat.model.TopNavBarMenuItem
import mlb.atbat.navigation.action.BrowseNavigationAction
import mlb.atbat.navigation.framework.NavigationCommand
import mlb.atbat.uicomponents.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BrowseTopNavBarItem : (Scope, ParametersHolder) -> TopNavBarMenuItem {

    override fun invoke(scope: Scope, params: ParametersHolder): TopNavBarMenuItem {
        return TopNavBarMenuItem(
            destination = AppLocation.BROWSE,
            itemId = R.id.navigation_browse,
            iconId = R.drawable.ic_navigation_more,
            titleId = R.string.menu_item_browse_content_description,
            contentDescriptionId = R.string.menu_item_browse_content_description,
            analyticsEventId = R.string.analytics_top_nav_bar_browse,
            onClick = scope.getOrNull<BrowseNavigationAction>()?.let { action ->
                object : NavigationCommand {
                    // The command delegates straight to the resolved action. Without a Koin
                    // binding for BrowseNavigationAction, getOrNull returns null and so does
                    // onClick.
                    override fun execute() {
                        action.invoke()
                    }
                }
            }
        )
    }
}
