package mlb.atbat

import mlb.atbat.domain.model.MLBMenuItem
import mlb.atbat.uicomponents.R
import mlb.atbat.viewmodel.AppViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provides the default internal menu items.
 */
internal object MenuItemsProvider : (Scope, ParametersHolder) -> List<MLBMenuItem.Internal> {

    /**
     * Builds a new list on each call, and every title is read from the Android context's resources
     * at that moment, so the text follows the current locale. The News destination is picked from
     * AppViewModel.isNewsComposeEnabled() at call time, so a change to that flag shows up only
     * after the provider runs again. AppViewModel must be resolvable in this scope, because Koin's
     * get throws when no definition exists. The unnamed third argument is true for every item. Ids
     * are plain strings, and some contain spaces ("MLB Network", "Team Page"), so any lookup by id
     * must match them exactly. Videos shares the news icon and Team Page shares the teams icon, so
     * only the id and destination tell those pairs apart.
     */
    override fun invoke(scope: Scope, it: ParametersHolder) =
        listOf(
            MLBMenuItem.Internal(
                id = "Scoreboard",
                title = scope.androidContext().resources.getString(R.string.menu_item_scoreboard),
                true,
                iconResId = R.drawable.ic_navigation_scoreboard,
                matchingDestinationId = R.id.scoreboard_navigation
            ),
            MLBMenuItem.Internal(
                id = "News",
                title = scope.androidContext().resources.getString(R.string.menu_item_news),
                true,
                iconResId = R.drawable.ic_navigation_news,
                matchingDestinationId = if (scope.get<AppViewModel>().isNewsComposeEnabled())
                    R.id.news_compose_navigation
                else R.id.news_navigation
            ),
            MLBMenuItem.Internal(
                id = "Standings",
                title = scope.androidContext().resources.getString(R.string.menu_item_standings),
                true,
                iconResId = R.drawable.ic_navigation_standings,
                matchingDestinationId = R.id.standings_navigation
            ),
            MLBMenuItem.Internal(
                id = "Videos",
                title = scope.androidContext().resources.getString(R.string.menu_item_videos),
                true,
                iconResId = R.drawable.ic_navigation_news,
                matchingDestinationId = R.id.highlights_navigation
            ),
            MLBMenuItem.Internal(
                id = "Stats",
                title = scope.androidContext().resources.getString(R.string.menu_item_stats),
                true,
                iconResId = R.drawable.ic_navigation_stats,
                matchingDestinationId = R.id.stats_navigation
            ),
            MLBMenuItem.Internal(
                id = "MLB Network",
                title = scope.androidContext().resources.getString(R.string.menu_item_mlbn),
                true,
                iconResId = R.drawable.ic_navigation_mlbn,
                matchingDestinationId = R.id.mlb_network_navigation
            ),
            MLBMenuItem.Internal(
                id = "Teams",
                title = scope.androidContext().resources.getString(R.string.menu_item_teams),
                true,
                iconResId = R.drawable.ic_navigation_teams,
                matchingDestinationId = R.id.teams_navigation
            ),
            MLBMenuItem.Internal(
                id = "Team Page",
                title = scope.androidContext().resources.getString(R.string.menu_item_team_page),
                true,
                iconResId = R.drawable.ic_navigation_teams,
                matchingDestinationId = R.id.team_page_navigation
            ),
            MLBMenuItem.Internal(
                id = "HRD Web Tab",
                title = scope.androidContext().resources.getString(R.string.menu_item_hrd_page),
                true,
                iconResId = R.drawable.ic_navigation_hrd,
                matchingDestinationId = R.id.hrd_navigation
            ),
            MLBMenuItem.Internal(
                id = "Postseason Web Tab",
                title = scope.androidContext().resources.getString(R.string.menu_item_postseason),
                true,
                iconResId = R.drawable.ic_navigation_postseason,
                matchingDestinationId = R.id.postseason_navigation
            ),
            MLBMenuItem.Internal(
                id = "Watch",
                title = scope.androidContext().resources.getString(R.string.menu_item_watch),
                true,
                iconResId = R.drawable.ic_navigation_tv,
                matchingDestinationId = R.id.navigation_watch
            ),
            MLBMenuItem.Internal(
                id = "Audio",
                title = scope.androidContext().resources.getString(R.string.menu_item_audio),
                true,
                iconResId = R.drawable.ic_navigation_audio,
                matchingDestinationId = R.id.audio_epg
            ),
            MLBMenuItem.Internal(
                id = "Play",
                title = scope.androidContext().resources.getString(R.string.menu_item_play),
                true,
                iconResId = R.drawable.ic_navigation_play,
                matchingDestinationId = R.id.gaming_navigation
            )
        )
}
