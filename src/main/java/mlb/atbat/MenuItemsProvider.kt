/*
 * Builds the fixed, ordered list of internal menu entries from a Koin scope. Each entry pairs a
 * literal string id with a label read from the Android context's resources, an icon drawable and a
 * navigation destination id, and every entry passes true as its third positional argument. Only
 * the News entry depends on runtime state: it asks the scope's AppViewModel whether Compose news
 * is enabled and targets news_compose_navigation if so, news_navigation otherwise. The list is
 * rebuilt on each invocation, so labels and the News destination reflect the locale and that flag
 * at call time.
 */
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
     * Needs an Android context registered with Koin, or androidContext throws, and an AppViewModel
     * resolvable from the scope, or scope.get throws; the parameters holder is not read. Icons are
     * not unique: Videos reuses the news icon, and Teams and Team Page share the teams icon, so an
     * entry is identified only by its id or destination. The ids are literals containing spaces,
     * such as "MLB Network" and "HRD Web Tab", so any lookup by id has to match them exactly.
     */
    override fun invoke(scope: Scope, it: ParametersHolder) =
        listOf(
            MLBMenuItem.Internal(
                id = "Scoreboard",
                label = scope.androidContext().resources.getString(R.string.menu_item_scoreboard),
                true,
                iconId = R.drawable.ic_navigation_scoreboard,
                destinationId = R.id.scoreboard_navigation
            ),
            MLBMenuItem.Internal(
                id = "News",
                label = scope.androidContext().resources.getString(R.string.menu_item_news),
                true,
                iconId = R.drawable.ic_navigation_news,
                destinationId = if (scope.get<AppViewModel>().isNewsComposeEnabled())
                    R.id.news_compose_navigation
                else R.id.news_navigation
            ),
            MLBMenuItem.Internal(
                id = "Standings",
                label = scope.androidContext().resources.getString(R.string.menu_item_standings),
                true,
                iconId = R.drawable.ic_navigation_standings,
                destinationId = R.id.standings_navigation
            ),
            MLBMenuItem.Internal(
                id = "Videos",
                label = scope.androidContext().resources.getString(R.string.menu_item_videos),
                true,
                iconId = R.drawable.ic_navigation_news,
                destinationId = R.id.highlights_navigation
            ),
            MLBMenuItem.Internal(
                id = "Stats",
                label = scope.androidContext().resources.getString(R.string.menu_item_stats),
                true,
                iconId = R.drawable.ic_navigation_stats,
                destinationId = R.id.stats_navigation
            ),
            MLBMenuItem.Internal(
                id = "MLB Network",
                label = scope.androidContext().resources.getString(R.string.menu_item_mlbn),
                true,
                iconId = R.drawable.ic_navigation_mlbn,
                destinationId = R.id.mlb_network_navigation
            ),
            MLBMenuItem.Internal(
                id = "Teams",
                label = scope.androidContext().resources.getString(R.string.menu_item_teams),
                true,
                iconId = R.drawable.ic_navigation_teams,
                destinationId = R.id.teams_navigation
            ),
            MLBMenuItem.Internal(
                id = "Team Page",
                label = scope.androidContext().resources.getString(R.string.menu_item_team_page),
                true,
                iconId = R.drawable.ic_navigation_teams,
                destinationId = R.id.team_page_navigation
            ),
            MLBMenuItem.Internal(
                id = "HRD Web Tab",
                label = scope.androidContext().resources.getString(R.string.menu_item_hrd_page),
                true,
                iconId = R.drawable.ic_navigation_hrd,
                destinationId = R.id.hrd_navigation
            ),
            MLBMenuItem.Internal(
                id = "Postseason Web Tab",
                label = scope.androidContext().resources.getString(R.string.menu_item_postseason),
                true,
                iconId = R.drawable.ic_navigation_postseason,
                destinationId = R.id.postseason_navigation
            ),
            MLBMenuItem.Internal(
                id = "Watch",
                label = scope.androidContext().resources.getString(R.string.menu_item_watch),
                true,
                iconId = R.drawable.ic_navigation_tv,
                destinationId = R.id.navigation_watch
            ),
            MLBMenuItem.Internal(
                id = "Audio",
                label = scope.androidContext().resources.getString(R.string.menu_item_audio),
                true,
                iconId = R.drawable.ic_navigation_audio,
                destinationId = R.id.audio_epg
            ),
            MLBMenuItem.Internal(
                id = "Play",
                label = scope.androidContext().resources.getString(R.string.menu_item_play),
                true,
                iconId = R.drawable.ic_navigation_play,
                destinationId = R.id.gaming_navigation
            )
        )
}
