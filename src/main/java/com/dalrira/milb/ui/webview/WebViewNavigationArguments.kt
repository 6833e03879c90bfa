/*
 * Holds the argument keys that web view screens are read with, such as the URL, the tab list and
 * which toolbar buttons to show. NavArgs behaviour is delegated to NavigationArguments.
 */
package com.dalrira.milb.ui.webview

import com.dalrira.milb.app.navigation.NavArgs
import com.dalrira.milb.app.navigation.NavigationArguments

object WebViewNavigationArguments : NavArgs by NavigationArguments {

    const val KEY_URL = "url"
    const val KEY_TABS = "tabs"
    const val KEY_CAN_CLOSE = "canClose"
    const val KEY_SHOW_ACTIONBAR = "showActionBar"
    const val KEY_SHOW_BACK_BUTTON = "showBackButton"
    const val KEY_SHOW_TEAM_ICON = "showTeamIcon"
    const val KEY_SHOW_TEAM_BUTTON = "showTeamButton"
    const val KEY_SHOW_TV_BUTTON = "showTvButton"
    const val KEY_SHOW_AUDIO_BUTTON = "showAudioButton"
    const val KEY_IS_FROM_DEEPLINK = "isFromDeepLink"
}
