/*
 * Navigation helpers: a toolbar check for team-picker destinations, argument parsing that
 * tolerates a missing bundle, and two navigation calls that degrade gracefully when the target is
 * not where they expect it.
 */
package mlb.atbat.util

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import mlb.atbat.uicomponents.R

val NavDestination.showsTeamsToolbar: Boolean
    get() = teamPickerDestinationIds.contains(id)

private val teamPickerDestinationIds = listOf(
    R.id.news_navigation,
    R.id.team_page_navigation,
    R.id.teams_navigation
)

inline fun <reified Args : NavArgs> Fragment.nullSafeNavArgs(): NavArgsLazy<Args> {
    // Falling back to an empty Bundle lets the lazy parse run on a fragment that has no arguments,
    // instead of being handed a null bundle.
    return NavArgsLazy(Args::class) { arguments ?: Bundle.EMPTY }
}

fun NavController.popToOrNavigate(@IdRes destinationId: Int, inclusive: Boolean = false) {
    val popped = popBackStack(destinationId, inclusive)

    if (!popped) {
        navigate(destinationId, null, NavOptions.Builder().setPopUpTo(destinationId, inclusive, false).build())
    }
}

fun NavController.safeNavigate(directions: NavDirections): Boolean {
    // This checks the current destination's actions first, then the graph's own actions. Returning
    // false avoids the exception that navigate throws for an unknown action.
    val action = currentDestination?.getAction(directions.actionId) ?: graph.getAction(directions.actionId)
    return if (action != null) {
        navigate(directions.actionId, directions.arguments)
        true
    } else {
        false
    }
}
