/*
 * Wraps a username and derives login status from it.
 */
package mlb.atbat.model

class WelcomeUiModel(
    val username: String
) {
    /**
     * An empty username means logged out; any other value, even whitespace, means logged in.
     */
    val isLoggedIn: Boolean
        get() = username.isNotEmpty()
}
