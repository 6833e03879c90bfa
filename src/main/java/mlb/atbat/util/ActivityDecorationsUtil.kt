/*
 * Extension functions on Activity that find the toolbar, team picker, logo and arrow icon by id
 * and change their visibility, title, image or background. They also set the status bar color and
 * switch its icons between light and dark. Most lookups use a nullable result, so a layout without
 * that view is skipped instead of failing. overrideStatusBarColorTheme and the light and dark mode
 * functions apply overrides. resetStatusBarOverrides undoes them by resolving the theme's toolbar
 * background attribute and choosing the icon mode from the current night mode.
 */
package mlb.atbat.util

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.children
import mlb.atbat.uicomponents.R

/**
 * Helpers that decorate the toolbar of an activity in place.
 */

fun Activity.hideToolBar() {
    findViewById<Toolbar>(R.id.toolbar)?.visibility = View.GONE
}

fun Activity.showToolBar() {
    // Showing the plain toolbar hides the team picker first, so the picker does not stay on screen
    // after the team toolbar.
    findViewById<View>(R.id.picker)?.visibility = View.GONE
    findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
}

fun Activity.setToolBarTitle(title: String) {
    findViewById<Toolbar>(R.id.toolbar)?.title = title
}

fun Activity.setToolBarArrowIconResource(@DrawableRes resource: Int) {
    findViewById<ImageView>(R.id.toolbar_arrow_icon)?.setImageResource(resource)
}

fun Activity.showToolBarArrowIcon() {
    findViewById<ImageView>(R.id.toolbar_arrow_icon)?.visibility = View.VISIBLE
}

fun Activity.hideToolBarArrowIcon() {
    findViewById<ImageView>(R.id.toolbar_arrow_icon)?.visibility = View.GONE
}

/**
 * Add destinations to [NavExtensions#teamPickerDestinationIds] instead of calling this directly.
 */
@Deprecated("Add destinations to [NavExtensions#teamPickerDestinationIds] instead of calling this directly.")
fun Activity.showTeamsToolbar() {
    // Team-picker mode shows the toolbar, hides the logo, shows the picker and clears the title,
    // so only the picker fills the bar.
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    toolbar?.visibility = View.VISIBLE

    findViewById<View>(R.id.toolbar_logo)?.visibility = View.GONE
    findViewById<View>(R.id.picker)?.visibility = View.VISIBLE
    toolbar?.title = null
}

fun Activity.getToolBarTeamPicker(): View {
    return findViewById(R.id.picker)
}

/**
 * Overrides the system status bar color and the toolbar background with the given color.
 */

fun Activity.overrideStatusBarColorTheme(@ColorRes color: Int) {
    // The window takes the resolved color value, while the toolbar tree is given the color
    // resource id to set as each view's background.
    window?.statusBarColor = ContextCompat.getColor(this, color)
    findViewById<Toolbar>(R.id.toolbar)?.setBackgroundColorRecursively(color)
}

/**
 * Sets the resource as this view's background and, if the view is a ViewGroup, on every descendant
 * depth-first, so children with their own backgrounds end up the same color as the toolbar.
 */
private fun View.setBackgroundColorRecursively(@ColorRes color: Int) {
    setBackgroundResource(color)
    (this as? ViewGroup)?.children?.forEach {
        it.setBackgroundColorRecursively(color)
    }
}

fun Activity.overrideStatusBarDarkMode() {
    // Before API 30 the light-status-bar flag lives in systemUiVisibility, and and-ing with its
    // inverse clears only that bit, giving light icons while keeping the other flags.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    } else {
        // An appearance of 0 under the LIGHT_STATUS_BARS mask clears only that bit; if the window
        // has no insets controller, nothing changes.
        window.insetsController?.setSystemBarsAppearance(
            0,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    }
}

fun Activity.overrideStatusBarLightMode() {
    // This mirrors the dark case: or-ing sets the flag, so the status bar icons draw dark.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        // Passing the flag as both value and mask sets just that bit and leaves other appearance
        // bits alone.
        window.insetsController?.setSystemBarsAppearance(
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    }
}

fun Activity.resetStatusBarOverrides() {
    // With resolveRefs set to true, resourceId ends up holding the color resource behind
    // toolbarBackgroundColor, and that one id is used for both the status bar and the toolbar
    // tree.
    val colorResolver = TypedValue()
    theme.resolveAttribute(
        R.attr.toolbarBackgroundColor,
        colorResolver,
        true
    )
    window?.statusBarColor = ContextCompat.getColor(
        this,
        colorResolver.resourceId
    )
    // Icon mode follows night mode: a dark theme gets light icons and a day theme gets dark icons.
    if (isDarkThemeOn()) overrideStatusBarDarkMode() else overrideStatusBarLightMode()
    findViewById<Toolbar>(R.id.toolbar)?.setBackgroundColorRecursively(colorResolver.resourceId)
}

fun Activity.isDarkThemeOn(): Boolean {
    // uiMode packs several fields, and masking keeps only the night bits, so both "no" and
    // "undefined" count as not dark.
    val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return (nightModeFlags == Configuration.UI_MODE_NIGHT_YES)
}

fun Activity.isTeamPickerVisible(): Boolean {
    // A missing picker gives null, which never equals VISIBLE, so the result is false.
    return findViewById<View>(R.id.picker)?.visibility == View.VISIBLE
}
