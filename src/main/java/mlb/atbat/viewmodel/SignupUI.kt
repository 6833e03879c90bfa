/*
 * Holds the sign-up form's field values as Compose text values, plus the slashed birthdate and a
 * subscription flag.
 */
package mlb.atbat.viewmodel

import androidx.compose.ui.text.input.TextFieldValue
import mlb.atbat.util.isValidEmail

data class SignupUI(
    val email: TextFieldValue = TextFieldValue(),
    val password: TextFieldValue = TextFieldValue(),
    val repeatPassword: TextFieldValue = TextFieldValue(),
    val birthdate: TextFieldValue = TextFieldValue(),
    val formattedBirthdate: String = "",
    val subscription: Boolean = false
) {
    /**
     * An empty email passes this check, unlike in allFieldsAreValid.
     */
    fun isValidEmail(): Boolean {
        return this.email.text.isEmpty() || this.email.text.isValidEmail()
    }
}
