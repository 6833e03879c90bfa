/*
 * Builds sample content that stacks two SecondaryButton variants in a padded column, then wraps
 * that same content in a Surface. The wrapping lambda reads stackedSecondaryButtons each time it
 * runs, so reassigning that property changes what the Surface version draws.
 */
package mlb.atbat.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ComposableSingletonsButtonsKt {
/**
 * The padding puts a 10dp margin on every side, and spacedBy puts 10dp between the two buttons.
 */
internal var stackedSecondaryButtons: @Composable () -> Unit = {
	Column(modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(space = 10.dp)) {
		// In the compact variant, a fixed 86x22dp box with no horizontal padding gets 11sp text on
		// a 12sp line height so the centered label fits. The testTag lets UI tests find it.
		SecondaryButton(
			modifier = Modifier
				.testTag("following")
				.size(width = 86.dp, height = 22.dp),
			text = "Secondary",
			contentPaddingValues = PaddingValues(horizontal = 0.dp),
			style = MaterialTheme.typography.button.copy(fontSize = 11.sp, lineHeight = 12.sp, textAlign = TextAlign.Center)
		)
		// The full-width variant keeps SecondaryButton's default text style and pads 13dp on all
		// sides.
		SecondaryButton(modifier = Modifier.fillMaxWidth(), text = "Follow More Players & Teams", contentPaddingValues = PaddingValues(13.dp))
	}
}

/**
 * The Surface draws a themed background behind the same stacked buttons.
 */
internal var stackedSecondaryButtonsOnSurface: @Composable () -> Unit = {
	Surface(content = stackedSecondaryButtons)
}
}
