/*
 * A NavigationEvent subtype carrying NavDirections for navigation inside the app.
 */
package mlb.atbat.event

import androidx.navigation.NavDirections

class InternalNavigation(val destination: NavDirections) : NavigationEvent()
