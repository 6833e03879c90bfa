package mlb.atbat.composables.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

// Keeps the focused package in sync with the pager's current page.
internal suspend fun cardPagerFocusEffect(
    pagerState: PagerState,
    focusedPackage: MutableState<Int>,
) {
    // Suspends until cancelled. snapshotFlow skips values equal to the previous one, so the same
    // page never re-emits.
    snapshotFlow(CardPagerCurrentPage(pagerState)).collect(CardPagerFocusCollector(focusedPackage))
}
