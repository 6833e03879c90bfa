/*
 * Sign-up details; the birth date parts and the email opt-in may be null.
 */
package mlb.atbat.domain.model

class SignUpProfile(val email: String, val login: String, val password: String,
                    val birthYear: Int?, val birthMonth: Int?, val birthDay: Int?,
                    val commertialEmailOptIn: Boolean?)
