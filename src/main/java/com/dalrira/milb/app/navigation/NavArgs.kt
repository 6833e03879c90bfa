/*
 * Declares the two argument key names, title and showBottomNavigation, as string properties.
 */
package com.dalrira.milb.app.navigation

interface NavArgs {

    val title: String
    val showBottomNavigation : String

}
