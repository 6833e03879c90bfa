/*
 * Draws a flat, pill-shaped filled button with a text label, plus two previews that render it with
 * a long and a short label. SecondaryButton passes its modifier, click handler, enabled flag and
 * padding to the Material Button, adds a minimum size and a test tag, and draws the label in a
 * nested Text whose colour and weight follow the enabled flag.
 */
package mlb.atbat.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    contentPaddingValues: PaddingValues = PaddingValues(2.dp),
    style: TextStyle = MaterialTheme.typography.button,
    buttonColor: Color = MaterialTheme.colors.primary,
    enabled: Boolean = true,
    testTag: String = "secondaryButton",
    onClick: () -> Unit = {}
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .defaultMinSize(minWidth = 86.dp, minHeight = 22.dp)
            .testTag(testTag),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp,
        ),
        shape = RoundedCornerShape(100),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonColor
        ),
        contentPadding = contentPaddingValues
    ) {
        Text(
            text = text,
            modifier = Modifier.testTag("$testTag" + "Text"),
            color = if (enabled) MaterialTheme.colors.onPrimary else Color(0xFF999999),
            style = if (enabled) style else style.copy(fontWeight = FontWeight.Bold)
        )
    }
}

@Composable
@Preview
fun ButtonLightPreview() {
    MlbTheme {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SecondaryButton(text = "Some Long Text")
            SecondaryButton(text = "Some")
        }
    }
}

@Composable
@Preview
fun ButtonDarkPreview() {
    MlbTheme {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SecondaryButton(text = "Some Long Text")
            SecondaryButton(text = "Some")
        }
    }
}
