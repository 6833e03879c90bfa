/*
 * Builds the upcoming game details screen from an UpcomingGameDetailsUiModel and the click
 * callbacks passed to the constructor. Calling the instance composes a Scaffold holding a fixed
 * toolbar above a scrolling column of title, date, ticket button, optional promotions, location
 * and team matchup sections. The Scaffold's state and a composition-bound coroutine scope are
 * handed to the location section, so it can show a snackbar in this screen's host. Button clicks
 * send model values, such as the ticket link, to the matching callbacks rather than acting on them
 * here.
 */
package com.dalrira.milb.ui.home.upcominggamedetails.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalrira.milb.ui.home.upcominggamedetails.data.UpcomingGameDetailsUiModel
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the model and callbacks fixed at construction, so a new model needs a new instance;
 * invoke() is the composable entry point.
 */
class ContentViewContent(
    private val onBack: () -> Unit,
    private val model: UpcomingGameDetailsUiModel,
    private val onBuyTickets: (String) -> Unit,
    private val onMoreInfoClicked: (String) -> Unit,
    private val onSpecialTicketClick: (String) -> Unit,
    private val onCopyLocationClicked: (String) -> Boolean,
) {

    @Composable
    operator fun invoke() {
        // Both are remembered so they survive recomposition; the snackbar shown from the location
        // section goes to this same state's host.
        val scaffoldState: ScaffoldState = rememberScaffoldState()
        val coroutineScope: CoroutineScope = rememberCoroutineScope()

        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = { hostState -> SnackbarHost(hostState) },
        ) { innerPadding ->
            Column(
                modifier = Modifier.padding(innerPadding),
            ) {
                UpcomingGameDetailsUi.Toolbar(onBack = onBack)
                // weight(1f, false) gives the scrolling column at most the space left under the
                // toolbar without forcing it to fill it, so the toolbar stays put while content
                // scrolls.
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp)
                        .verticalScroll(rememberScrollState())
                        .weight(1f, false),
                ) {
                    UpcomingGameDetailsUi.Title(title = model.title)
                    UpcomingGameDetailsUi.Date(date = model.date)
                    UpcomingGameDetailsUi.BuyTicketsButton(
                        label = model.buyTicketsButtonText,
                        onClick = { onBuyTickets(model.buyTicketsButtonLink) },
                    )
                    Divider(
                        modifier = Modifier.padding(vertical = 16.dp),
                    )
                    // When the flag is false, both the promotions block and its trailing divider
                    // are skipped, so the location section follows the first divider directly.
                    if (model.showPromotionsSection) {
                        UpcomingGameDetailsUi.Promotions(
                            title = model.promotionsSectionTitle,
                            list = model.promotionItems,
                            onMoreInfoClicked = onMoreInfoClicked,
                            onSpecialTicketClick = onSpecialTicketClick,
                        )
                        Divider(
                            modifier = Modifier.padding(bottom = 16.dp),
                        )
                    }
                    UpcomingGameDetailsUi.LocationSection(
                        state = scaffoldState,
                        scope = coroutineScope,
                        header = model.locationHeader,
                        name = model.venueName,
                        address = model.venueLocation,
                        onCopyLocationClicked = { onCopyLocationClicked(it) },
                    )
                    Divider(
                        modifier = Modifier.padding(vertical = 16.dp),
                    )
                    UpcomingGameDetailsUi.TeamsMatchupSection(
                        title = model.teamsMatchupHeader,
                        firstTeam = model.homeTeam,
                        secondTeam = model.awayTeam,
                    )
                }
            }
        }
    }
}
