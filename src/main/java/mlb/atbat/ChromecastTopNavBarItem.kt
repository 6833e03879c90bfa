/*
 * Builds the top navigation bar entry for the cast destination as a Koin definition function. It
 * reuses one string resource for both the title and the content description.
 */
package mlb.atbat

import mlb.atbat.domain.enumerable.AppLocation
import mlb.atbat.model.TopNavBarMenuItem
import mlb.atbat.uicomponents.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChromecastTopNavBarItem : (Scope, ParametersHolder) -> TopNavBarMenuItem {

    override fun invoke(scope: Scope, params: ParametersHolder): TopNavBarMenuItem {
        // No onClick is passed here, unlike the other entries, so that field keeps
        // TopNavBarMenuItem's default.
        return TopNavBarMenuItem(
            destination = AppLocation.CHROMECAST,
            itemId = R.id.navigation_chromecast,
            iconId = R.drawable.ic_navigation_chromecast,
            titleId = R.string.menu_item_chromecast,
            contentDescriptionId = R.string.menu_item_chromecast,
            analyticsEventId = R.string.analytics_top_nav_bar_cast
        )
    }
}
