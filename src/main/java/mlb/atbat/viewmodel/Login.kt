/*
 * Holds the editable email and password field values for the login form.
 */
package mlb.atbat.viewmodel

import androidx.compose.ui.text.input.TextFieldValue

data class Login(
    val email: TextFieldValue = TextFieldValue(),
    val password: TextFieldValue = TextFieldValue()
)
