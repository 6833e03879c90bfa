/*
 * Abstract navigation action whose invoke takes the URL to load; subclasses implement it.
 */
package mlb.atbat.navigation.action

abstract class GameLoopNavigationAction : NavigationAction() {
    abstract fun invoke(urlToLoad: String)
}
