/*
 * An immutable user name and password pair for logging in.
 */
package mlb.atbat.domain.model

data class LoginCredentials(
    val userName: String,
    val password: String
)
