/*
 * Draws a labelled toggle: a Material Switch beside a text label in a vertically centred row. The
 * caller holds the checked state and receives changes through onChange. Two previews show the same
 * label checked and unchecked.
 */
package mlb.atbat.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The composable stores no state, so the switch moves only if the caller feeds the new value back
 * from onChange; with the default empty callback it stays fixed.
 */
@Composable
fun SwitchField(
    value: Boolean,
    onChange: (Boolean) -> Unit = {},
    text: String = "",
    testTag: String = "switchField"
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The thumb uses the primary colour in both states, so checked and unchecked differ only
        // in track colour.
        Switch(
            checked = value, onCheckedChange = onChange,
            modifier = Modifier
                .testTag(testTag),
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.primary,
                checkedTrackColor = MaterialTheme.colors.primary,
                uncheckedThumbColor = MaterialTheme.colors.primary,
                uncheckedTrackColor = Color(0xFF787880).copy(alpha = 0.32f)
            )
        )
        // The label's tag is derived from testTag, so the default gives "switchFieldText" and
        // tests can find both parts of one field.
        Text(
            text = text,
            modifier = Modifier
                .testTag("${testTag}Text"),
            style = MaterialTheme.typography.h2.copy(color = MaterialTheme.colors.secondary)
        )
    }
}

@Preview(
    showBackground = true,
    widthDp = 480,
    heightDp = 48
)
@Composable
fun SwitchFieldPreviewChecked() {
    MlbTheme {
        SwitchField(
            value = true,
            text = "Hit/Run Desc"
        )
    }
}

@Preview(
    showBackground = true,
    widthDp = 480,
    heightDp = 48
)
@Composable
fun SwitchFieldPreviewNotChecked() {
    MlbTheme {
        SwitchField(
            value = false,
            text = "Hit/Run Desc"
        )
    }
}
