/*
 * Accepts each birthdate text field value and does nothing with it.
 */
package mlb.atbat.composables

import androidx.compose.ui.text.input.TextFieldValue

internal class BirthdateFieldOnValueChange : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
    }
}
