/*
 * Holds three reusable composable lambdas that show fixed localized text in the largeBody style.
 * The first two take RowScope as receiver and supply row content. The third takes
 * AnimatedVisibilityScope, showing the enter_valid_zip_code string in errorRed.
 */
package mlb.atbat.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import mlb.atbat.uicomponents.R

object ComposableSingletonsBlackoutCheckerKt {
/**
 * Builds the bold label from a copy of largeBody with weight 700 and bluePromoLightest, so the
 * shared largeBody style stays unchanged.
 */
internal var lambda1: @androidx.compose.runtime.Composable RowScope.() -> kotlin.Unit = @androidx.compose.runtime.Composable { Text(text = stringResource(id = R.string.check_other_area), style = largeBody.copy(color = bluePromoLightest, fontWeight = FontWeight(700))) }

/**
 * Color is passed apart from the style, and a set color argument takes precedence over the style's
 * color in Material Text.
 */
internal var lambda2: @androidx.compose.runtime.Composable RowScope.() -> kotlin.Unit = @androidx.compose.runtime.Composable { Text(text = stringResource(id = R.string.search), color = darkestBlue, style = largeBody) }

/**
 * Because its receiver is AnimatedVisibilityScope, this lambda fits only AnimatedVisibility
 * content, not the RowScope slots above.
 */
internal var lambda3: @androidx.compose.runtime.Composable AnimatedVisibilityScope.() -> kotlin.Unit = @androidx.compose.runtime.Composable { Text(text = stringResource(id = R.string.enter_valid_zip_code), color = errorRed, style = largeBody) }
}
