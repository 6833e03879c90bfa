/*
 * Abstract navigation action with a no-argument invoke; subclasses inherit the injected
 * navContext.
 */
package mlb.atbat.navigation.action

abstract class LoginNavigationAction : NavigationAction() {
    abstract fun invoke()
}
