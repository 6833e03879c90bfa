/*
 * Adapts a generic NavigationAction into a NavigationCommand; the action must be an
 * AudioEpgNavigationAction, or execute throws ClassCastException.
 */
package mlb.atbat

import mlb.atbat.navigation.action.AudioEpgNavigationAction
import mlb.atbat.navigation.action.NavigationAction
import mlb.atbat.navigation.framework.NavigationCommand

/**
 * Navigation command that executes [action] as an [AudioEpgNavigationAction].
 */
class AudioEpgNavigationCommand(
    private val action: NavigationAction
) : NavigationCommand {

    override fun execute() {
        (action as AudioEpgNavigationAction).invoke()
    }
}
