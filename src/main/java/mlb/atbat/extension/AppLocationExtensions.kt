/*
 * Maps a navigation destination to an AppLocation by checking only its id against uicomponents
 * resource ids. Several ids can share one location, and any unmatched id yields UNKNOWN.
 */
package mlb.atbat.extension

import androidx.navigation.NavDestination
import mlb.atbat.domain.enumerable.AppLocation
import mlb.atbat.uicomponents.R

fun AppLocation.Companion.fromDestination(destination: NavDestination): AppLocation {
    return when (destination.id) {
        R.id.news_navigation, R.id.news_compose_navigation -> AppLocation.NEWS
        R.id.home_feed_navigation -> AppLocation.HOME
        R.id.navigation_watch -> AppLocation.WATCH
        R.id.scoreboard_navigation -> AppLocation.SCORES
        // Both standings destinations count as STANDINGS, the one with a bottom navbar and the one
        // without it.
        R.id.standings_navigation,
        R.id.standings_no_bottom_navbar_navigation
            -> AppLocation.STANDINGS
        R.id.team_page_navigation, R.id.teams_navigation -> AppLocation.TEAM
        R.id.gameday_navigation -> AppLocation.GAMEDAY
        R.id.navigation_settings -> AppLocation.SETTINGS
        else -> AppLocation.UNKNOWN
    }
}
