/*
 * Singleton supplying the key strings; BaseScreenViewModel reads the bundle boolean stored under
 * showBottomNavigation.
 */
package com.dalrira.milb.app.navigation

object NavigationArguments : NavArgs {

    override val title: String = "title"
    override val showBottomNavigation: String = "showBottomNavigation"

}
