package mlb.atbat.composables

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

object ComposableSingletonsButtonsKt2 {
/**
 * Surface supplies theme background and content colors behind the buttons.
 */
internal var lambda2: @Composable () -> Unit = {
	Surface(content = ComposableSingletonsButtonsKt.lambda1)
}
}
