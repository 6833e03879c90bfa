/*
 * Renders one PackageCard for a pager index, taking its section from the card list and marking it
 * focused when the index matches the shared focused-package state.
 */
package mlb.atbat.composables.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import mlb.atbat.composables.PackageCard
import mlb.atbat.domain.model.PaywallButton
import mlb.atbat.domain.model.PaywallSection

internal class CardPagerItem(
    private val cards: List<PaywallSection>,
    private val onButtonClick: (PaywallButton) -> Unit,
    private val focusedPackage: MutableState<Int>,
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(index: Int) {
        PackageCard(
            section = cards[index],
            isFocused = focusedPackage.value == index,
            onButtonClick = onButtonClick,
        )
    }
}
