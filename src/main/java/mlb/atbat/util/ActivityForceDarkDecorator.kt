/*
 * Applies a forced dark status bar and toolbar when navigation reaches a destination whose id is
 * in darkViews, and removes it on leaving. It also picks a menu-item tint that matches.
 */
package mlb.atbat.util

import android.graphics.Color
import mlb.atbat.activity.PlatformActivity
import mlb.atbat.uicomponents.R

class ActivityForceDarkDecorator {
    /**
     * This remembers whether the override is applied, so handleForceDarkToolbar acts only on a
     * change and repeated calls for the same kind of destination do nothing.
     */
    private var isForcedDark = false
    var darkViews: Set<Int> = setOf()

    fun handleForceDarkToolbar(activity: PlatformActivity, destinationId: Int) {
        val isDarkStatusBar = darkViews.contains(destinationId)

        if (isDarkStatusBar && !isForcedDark) {
            isForcedDark = true
            activity.overrideStatusBarColorTheme(R.color.status_bar_dark_color)
            activity.overrideStatusBarDarkMode()
        } else if (!isDarkStatusBar && isForcedDark) {
            isForcedDark = false
            activity.resetStatusBarOverrides()
        }
    }

    /**
     * Returns white when the destination is forced dark or the system is in night mode, and black
     * otherwise.
     */
    fun getToolbarMenuItemColor(activity: PlatformActivity, destinationId: Int): Int {
        return if (darkViews.contains(destinationId) ||
            activity.isDarkThemeOn()
        ) {
            Color.WHITE
        } else {
            Color.BLACK
        }
    }
}
