/*
 * Draws a pill-shaped segmented selector: a rounded dark track holds a row with one PillOption per
 * string in options. An option is highlighted when its text equals selected. Tapping passes that
 * text to onClick, so the caller owns the selection and must recompose with a new selected value
 * to move the highlight.
 */
package mlb.atbat.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun PillSelector(
    modifier: Modifier,
    options: List<String>,
    selected: String,
    onClick: (String) -> Unit,
) {
    Surface(
    modifier = modifier,
    color = Color.Transparent,
    ) {
        Track {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // If selected matches no option, nothing is highlighted. Duplicate strings equal
                // to selected all highlight.
                options.forEach { option ->
                    PillOption(
                        text = option,
                        selected = (option == selected),
                        onClick = onClick,
                    )
                }
            }
        }
    }
}

@Composable
private fun Track(content: @Composable () -> Unit) {
   // Background comes before height and padding, so the dark fill spans the full 44dp and the 4dp
   // inset leaves 36dp for the pills.
   Box(
       modifier =
           Modifier.background(color = darkCardBackground, shape = RoundedCornerShape(100))
               .height(44.dp)
               .padding(4.dp),
        contentAlignment = Alignment.Center,
   ) {
       content()
   }
}

@Composable
internal fun PillOption(
    text: String,
    selected: Boolean,
    onClick: (String) -> Unit,
) {
    // The fill is drawn before padding, so it covers the 8dp inset. clickable comes after padding,
    // so taps register only inside it. widthIn bounds the inner width, giving pills 96 to 136dp
    // wide.
    Box(
        modifier =
            Modifier.background(
                color = if (selected) Color.White else Color.Transparent,
                shape = RoundedCornerShape(100)
            )
                .padding(8.dp)
                .widthIn(80.dp, 120.dp)
                .clickable { onClick(text) },
        contentAlignment = Alignment.Center,
    ) {
        // An explicit color overrides the style's, so unselected text uses smallBody with
        // smallBodyBold's color.
        Text(
            text,
            color = if (selected) darkCardBackground else smallBodyBold.color,
            style = if (selected) smallBodyBold else smallBody,
        )
    }
}

@Composable
@Preview
private fun PreviewPillOptionSelected() {
    PillOption(text = "Yearly", selected = true, onClick = {})
}

@Composable
@Preview
private fun PreviewPillSelector() {
    PillSelector(
        modifier = Modifier,
        options = listOf("Yearly","Monthly"),
        selected = "Yearly",
        onClick = {},
    )
}
