/*
 * Accepts each primary field value and does nothing with it.
 */
package mlb.atbat.composables

import androidx.compose.ui.text.input.TextFieldValue

internal class PrimaryFieldOnTextFieldValueChange : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
    }
}
