/*
 * Accepts each email text field value and does nothing with it.
 */
package mlb.atbat.composables

import androidx.compose.ui.text.input.TextFieldValue

internal class EmailFieldOnValueChange : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
    }
}
