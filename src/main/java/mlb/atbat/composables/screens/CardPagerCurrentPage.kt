/*
 * Reports the pager's current page as a plain function that snapshotFlow can observe.
 */
package mlb.atbat.composables.screens

import androidx.compose.foundation.pager.PagerState

internal class CardPagerCurrentPage(
    private val pagerState: PagerState,
) : () -> Int {
    override fun invoke(): Int = pagerState.currentPage
}
