/*
 * Stores the vertical position of a laid-out element within its parent, rounded to whole pixels,
 * in the shared offers-position state.
 */
package mlb.atbat.composables.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import kotlin.math.roundToInt

internal class CardPagerOffsetListener(
    private val offersPosition: MutableState<Int?>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // A y of 412.6 px is stored as 413, and 412.4 px as 412.
        offersPosition.value = coordinates.positionInParent().y.roundToInt()
    }
}
