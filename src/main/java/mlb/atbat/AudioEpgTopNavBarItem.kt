package mlb.atbat

import mlb.atbat.domain.enumerable.AppLocation
import mlb.atbat.model.TopNavBarMenuItem
import mlb.atbat.navigation.action.AudioEpgNavigationAction
import mlb.atbat.navigation.framework.NavigationCommand
import mlb.atbat.uicomponents.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The item is built on every call. The navigation action is looked up once here and stays fixed in
 * the item.
 */
internal object AudioEpgTopNavBarItem : (Scope, ParametersHolder) -> TopNavBarMenuItem {

    override fun invoke(scope: Scope, params: ParametersHolder): TopNavBarMenuItem {
        return TopNavBarMenuItem(
            location = AppLocation.AUDIO_EPG,
            navId = R.id.navigation_audio_epg,
            navIcon = R.drawable.ic_navigation_audio,
            title = R.string.menu_item_audio,
            contentDescription = R.string.menu_item_audio_content_description,
            analyticsTitle = R.string.analytics_top_nav_bar_audio,
            navigationAction = scope.getOrNull<AudioEpgNavigationAction>()?.let { action ->
                object : NavigationCommand {
                    override fun execute() {
                        action.invoke()
                    }
                }
            }
        )
    }
}
