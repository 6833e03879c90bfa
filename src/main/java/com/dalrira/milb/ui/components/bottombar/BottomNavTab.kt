package com.dalrira.milb.ui.components.bottombar

import android.content.Context
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.dalrira.milb.R
import com.dalrira.milb.app.navigation.NavigationArguments
import com.dalrira.milb.ui.webview.WebViewNavigationArguments

/**
 * The bottom navigation tabs. Each tab's destination id equals the id of its item view in
 * view_bottom_navigation_custom, so a destination change can select its tab.
 */
enum class BottomNavTab(@IdRes val destination: Int, @StringRes private val titleRes: Int) {
    HOME(R.id.destination_home_flow, R.string.bottom_navigation_home),
    NEWS(R.id.destination_news_flow, R.string.bottom_navigation_news),
    STANDINGS(R.id.destination_standings_flow, R.string.bottom_navigation_standings),
    SCORE(R.id.destination_score_flow, R.string.bottom_navigation_score),
    STATS(R.id.destination_stats_flow, R.string.bottom_navigation_stats),
    MORE(R.id.destination_more_flow, R.string.bottom_navigation_more);

    /**
     * The localized title; the web view screen matches its title argument against it to know
     * which tab it shows.
     */
    fun getTitleValue(context: Context): String = context.getString(titleRes)

    /**
     * Home and More are their own screens; the other tabs open the web view with their tabs.
     */
    fun getArguments(context: Context): Bundle = when (this) {
        HOME, MORE -> bundleOf(NavigationArguments.showBottomNavigation to true)
        NEWS -> webViewArguments(context, tabs = "News,Highlights", showTeamButton = true)
        SCORE -> webViewArguments(context, tabs = "Scoreboard")
        STANDINGS -> webViewArguments(context, tabs = "Standings")
        STATS -> webViewArguments(context, tabs = "Stats")
    }

    private fun webViewArguments(context: Context, tabs: String, showTeamButton: Boolean = false) = bundleOf(
        WebViewNavigationArguments.title to getTitleValue(context),
        WebViewNavigationArguments.KEY_TABS to tabs,
        WebViewNavigationArguments.showBottomNavigation to true,
        WebViewNavigationArguments.KEY_CAN_CLOSE to false,
        WebViewNavigationArguments.KEY_SHOW_ACTIONBAR to true,
        WebViewNavigationArguments.KEY_SHOW_TEAM_BUTTON to showTeamButton,
        WebViewNavigationArguments.KEY_SHOW_TEAM_ICON to showTeamButton
    )
}
