/*
 * Builds the top navigation bar entry for the audio listing destination as a Koin definition
 * function. Its icon, title, description and analytics IDs are fixed resources. The click handler
 * is attached only when the scope can resolve an AudioEpgNavigationAction.
 */
package mlb.atbat

import mlb.atbat.domain.enumerable.AppLocation
import mlb.atbat.model.TopNavBarMenuItem
import mlb.atbat.navigation.action.AudioEpgNavigationAction
import mlb.atbat.navigation.framework.NavigationCommand
import mlb.atbat.uicomponents.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudioEpgTopNavBarItem : (Scope, ParametersHolder) -> TopNavBarMenuItem {

    override fun invoke(scope: Scope, params: ParametersHolder): TopNavBarMenuItem {
        return TopNavBarMenuItem(
            destination = AppLocation.AUDIO_EPG,
            itemId = R.id.navigation_audio_epg,
            iconId = R.drawable.ic_navigation_audio,
            titleId = R.string.menu_item_audio,
            contentDescriptionId = R.string.menu_item_audio_content_description,
            analyticsEventId = R.string.analytics_top_nav_bar_audio,
            onClick = scope.getOrNull<AudioEpgNavigationAction>()?.let { action ->
                object : NavigationCommand {
                    // Executing the command just invokes the resolved action. When getOrNull finds
                    // no such action, the let block is skipped and onClick is null.
                    override fun execute() {
                        action.invoke()
                    }
                }
            }
        )
    }
}
