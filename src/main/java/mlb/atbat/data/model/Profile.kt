/*
 * A plain holder for user profile fields, each defaulting to null.
 */
package mlb.atbat.data.model

data class Profile(
    val firstName: String? = null,
    val lastName: String? = null,
    val mobilePhone: String? = null,
    val secondEmail: String? = null,
    val login: String? = null,
    val email: String? = null,
)
