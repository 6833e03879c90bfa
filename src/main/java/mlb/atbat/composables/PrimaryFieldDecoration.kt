/*
 * Lays out a text field's decoration as one row: an optional leading icon, then the inner text
 * field, then an optional trailing icon. Items sit 12 dp apart and are vertically centred. When a
 * trailing icon is given, a spacer pushes it to the row's end. After the row, the placeholder text
 * is drawn only while the field's text is empty.
 */
package mlb.atbat.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

internal class PrimaryFieldDecoration(
    private val value: TextFieldValue,
    private val placeholder: String,
    private val leadingIcon: (@Composable () -> Unit)?,
    private val innerTextField: @Composable () -> Unit,
    private val trailingIcon: (@Composable () -> Unit)?
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leadingIcon?.invoke()

            innerTextField()

            if (trailingIcon != null) {
                // The weighted spacer takes all leftover width, pushing the trailing icon to the
                // right edge.
                Spacer(Modifier.weight(1f))
                Box(contentAlignment = Alignment.TopStart) {
                    trailingIcon.invoke()
                }
            }
        }

        // The placeholder is emitted after the Row rather than inside it, so the caller's layout
        // decides where it sits.
        if (value.text.isEmpty()) {
            Text(
                text = placeholder,
                color = PlaceHolderColor,
                style = MaterialTheme.typography.body1
            )
        }
    }
}
