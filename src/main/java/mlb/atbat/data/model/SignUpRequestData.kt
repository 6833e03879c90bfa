/*
 * Nests a profile and a password credential into one request object; the profile's birth date
 * parts and email opt-in may be null.
 */
package mlb.atbat.data.model

class SignUpRequestData(
    val profile: Profile,
    val credentials: Credentials
) {

    data class Profile(
        val email: String,
        val login: String,
        val birthYear: Int?,
        val birthMonth: Int?,
        val birthDay: Int?,
        private val commercialEmailsOptin: Boolean?
    )

    data class Credentials(
        val password: Password
    ) {
        data class Password(
            val value: String
        )
    }
}
