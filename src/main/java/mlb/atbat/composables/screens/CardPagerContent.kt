/*
 * Holds a card list, a button click handler and a shared offers-position state, and renders
 * CardPager with those same values each time it is invoked as a composable lambda.
 */
package mlb.atbat.composables.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import mlb.atbat.domain.model.PaywallButton
import mlb.atbat.domain.model.PaywallSection

internal class CardPagerContent(
    private val cards: List<PaywallSection>,
    private val onButtonClick: (PaywallButton) -> Unit,
    private val offersPosition: MutableState<Int?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CardPager(
            cards = cards,
            onButtonClick = onButtonClick,
            offersPosition = offersPosition,
        )
    }
}
