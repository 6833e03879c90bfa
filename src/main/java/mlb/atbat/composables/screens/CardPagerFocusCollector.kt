/*
 * Receives page indices from a flow and writes each one into the focused-package state, so readers
 * of that state see the latest page.
 */
package mlb.atbat.composables.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class CardPagerFocusCollector(
    private val focusedPackage: MutableState<Int>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        focusedPackage.value = value
    }
}
