/*
 * The states a login session can be in, including refreshing and error.
 */
package mlb.atbat.domain.enumerable

enum class LoginState {
    INITIATING, LOGGED_IN, LOGGED_OUT, REFRESHING, ERROR
}
