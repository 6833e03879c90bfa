/*
 * Base for every navigation action; each resolves the shared NavigationContext lazily from Koin
 * through navContext.
 */
package mlb.atbat.navigation.action

import mlb.atbat.navigation.framework.NavigationContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class NavigationAction : KoinComponent {
    protected val navContext: NavigationContext by inject()
}
