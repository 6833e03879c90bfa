/*
 * Renders the paywall from its list of sections and keeps the scroll, group selection and offer
 * position in remembered state. CardPager reports where its pager sits through offersPosition, and
 * the jump-to-offers effect in Paywall reads that value to scroll there. The pill selector writes
 * selectedGroup, which decides whose cards the pager shows. PaywallChin is drawn in a Box layered
 * over the scrolling column, so it stays in place while the rest scrolls.
 */
package mlb.atbat.composables.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import mlb.atbat.composables.BlackoutCheckerSection
import mlb.atbat.composables.HtmlText
import mlb.atbat.composables.LayeredBackground
import mlb.atbat.composables.PackageCard
import mlb.atbat.composables.PillSelector
import mlb.atbat.composables.SecondaryButton
import mlb.atbat.composables.Title
import mlb.atbat.composables.blackoutChecker
import mlb.atbat.composables.cardList
import mlb.atbat.domain.model.Paywall
import mlb.atbat.domain.model.PaywallButton
import mlb.atbat.domain.model.PaywallSection
import mlb.atbat.domain.model.Team

/**
 * Preview data: a group of cards and the blackout checker.
 */
internal val paywall = Paywall(
    headline = "Choose your plan",
    description = "Watch <b>every team's</b> out-of-market games.",
    sections = listOf(cardList, blackoutChecker),
    zipCode = "10001"
)

/**
 * The paywall sheet: close icon, headline and description over the paywall background, then the
 * sections in order. Group sections share one pill selector (one pill per group offer) and show
 * the chosen group's cards in a pager; the chin sticks to the bottom. When showJumpToOffers turns
 * true the page scrolls to the pager and the flag is reset.
 */
@Composable
fun Paywall(
    paywall: Paywall,
    onButtonClick: (PaywallButton) -> Unit,
    onClose: () -> Unit,
    showJumpToOffers: MutableState<Boolean>,
    blackedOutTeams: Result<List<Team>>?,
    onCheckZipCode: (String) -> Unit,
    onGroupSelected: (String) -> Unit
) {
    val scrollState = rememberScrollState()
    // Stays null until CardPager has been positioned; while it is null the jump effect skips the
    // scroll but still clears the flag.
    val offersPosition = remember { mutableStateOf<Int?>(null) }
    // Group sections keep their original order; they supply both the pill labels and the lookup of
    // the chosen group.
    val groups = paywall.sections.filter { it.displayType == PaywallSection.SectionType.GROUP_SECTION }
    // Keyed on paywall, so a new paywall starts again at its first group's offer. Both this line
    // and the group lookup use orEmpty, so a group without an offer still matches this starting
    // value.
    val selectedGroup = remember(paywall) { mutableStateOf(groups.firstOrNull()?.paywallGroupOffer.orEmpty()) }

    // Keyed on the flag's value, so each change to true runs the effect again. The reset to false
    // also runs it once more, and the check skips that run.
    LaunchedEffect(showJumpToOffers.value) {
        if (showJumpToOffers.value) {
            // animateScrollTo suspends until the scroll ends, so the flag is cleared only after
            // the scroll.
            offersPosition.value?.let { scrollState.animateScrollTo(it) }
            showJumpToOffers.value = false
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        paywall.paywallBackground?.let { LayeredBackground(background = it) }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End) {
                Box(modifier = Modifier.testTag("paywallClose").clickable(onClick = onClose)) {
                    ComposableSingletonsPaywallKt.closeIcon()
                }
            }
            paywall.headline?.let { Title(text = it, modifier = Modifier.padding(horizontal = 16.dp)) }
            paywall.description?.let {
                HtmlText(modifier = Modifier.padding(16.dp), text = it)
            }
            // A plain local, recreated on every recomposition. Only the first group section draws
            // the selector and the pager, which cover every group; later group sections draw
            // nothing. For sections [group A, blackout, group B], the pills and pager appear in
            // A's place and nothing appears for B.
            var groupsShown = false
            paywall.sections.forEach { section ->
                when (section.displayType) {
                    PaywallSection.SectionType.GROUP_SECTION -> if (!groupsShown) {
                        groupsShown = true
                        val offers = groups.mapNotNull { it.paywallGroupOffer }
                        // Offers come only from groups that have one; with a single offer no
                        // selector is shown.
                        if (offers.size > 1) {
                            PillSelector(
                                modifier = Modifier.padding(16.dp).align(Alignment.CenterHorizontally),
                                options = offers,
                                selected = selectedGroup.value,
                                onClick = {
                                    selectedGroup.value = it
                                    onGroupSelected(it)
                                }
                            )
                        }
                        // If no group matches the selection, the section being drawn is used in
                        // its place.
                        val group = groups.firstOrNull { it.paywallGroupOffer.orEmpty() == selectedGroup.value } ?: section
                        group.subText?.let { HtmlText(modifier = Modifier.padding(16.dp), text = it) }
                        CardPager(
                            cards = group.paywallSections.orEmpty(),
                            onButtonClick = onButtonClick,
                            offersPosition = offersPosition
                        )
                    }
                    // A null result is treated as a success with no blacked-out teams.
                    PaywallSection.SectionType.BLACKOUT_CHECKER -> BlackoutCheckerSection(
                        section = section,
                        blackedOutTeamsResult = blackedOutTeams ?: Result.success(emptyList()),
                        zipCode = paywall.zipCode,
                        country = paywall.country,
                        onClick = onCheckZipCode
                    )
                    // The chin is drawn by PaywallChin outside the scrolling column instead.
                    PaywallSection.SectionType.PAYWALL_CHIN -> Unit
                    else -> Box(modifier = Modifier.padding(16.dp)) {
                        // Any other section type is drawn as one focused package card.
                        PackageCard(section = section, isFocused = true, onButtonClick = onButtonClick)
                    }
                }
            }
        }
        // This is the last child of the Box, so it draws above the column and sits at the bottom
        // edge.
        Box(modifier = Modifier.align(Alignment.BottomCenter)) {
            PaywallChin(paywall = paywall, onClick = onButtonClick)
        }
    }
}

/**
 * The buttons of the paywall's chin section (if any), in one row along the bottom.
 */
@Composable
fun PaywallChin(
    paywall: Paywall,
    onClick: (PaywallButton) -> Unit
) {
    // Returns before drawing anything when there is no chin; only the first chin section is used.
    val chin = paywall.sections.firstOrNull { it.displayType == PaywallSection.SectionType.PAYWALL_CHIN } ?: return
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        chin.description?.let { HtmlText(modifier = Modifier, text = it) }
        // The buttons are stacked, each at full width with 8 dp above it.
        chin.buttons.forEach { button ->
            SecondaryButton(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                text = button.label,
                onClick = { onClick(button) }
            )
        }
    }
}

/**
 * One page per card. The focused card follows the pager's current page, and the pager's offset
 * in its parent is written to offersPosition for the jump-to-offers scroll.
 */
@Composable
fun CardPager(
    cards: List<PaywallSection>,
    onButtonClick: (PaywallButton) -> Unit,
    offersPosition: MutableState<Int?>,
) {
    // The page count is read from cards.size.
    val pagerState = rememberPagerState { cards.size }
    val focusedPackage = remember { mutableStateOf(0) }
    // Keyed on pagerState, so it starts once per pager. It works on the shared focusedPackage
    // state, which starts at page 0.
    LaunchedEffect(pagerState) {
        cardPagerFocusEffect(pagerState, focusedPackage)
    }
    // Rebuilt only when cards or onButtonClick change; focusedPackage stays the same state object
    // across rebuilds.
    val item = remember(cards, onButtonClick) { CardPagerItem(cards, onButtonClick, focusedPackage) }
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned(CardPagerOffsetListener(offersPosition))
    ) { page ->
        item(page)
    }
}
