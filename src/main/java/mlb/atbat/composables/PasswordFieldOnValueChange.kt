/*
 * Accepts each password text field value and does nothing with it.
 */
package mlb.atbat.composables

import androidx.compose.ui.text.input.TextFieldValue

internal class PasswordFieldOnValueChange : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
    }
}
