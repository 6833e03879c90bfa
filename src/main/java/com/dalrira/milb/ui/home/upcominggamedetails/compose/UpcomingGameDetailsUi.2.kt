package com.dalrira.milb.ui.home.upcominggamedetails.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.dalrira.milb.ui.home.upcominggamedetails.data.UpcomingGameDetailsTeamUiModel
import com.dalrira.milb.ui.home.upcominggamedetails.data.UpcomingGameDetailsUiModel
import com.dalrira.milb.ui.home.upcominggamedetails.data.UpcomingGamePromotionUiModel

/**
 * Both promotion cards are set up so one preview shows both layouts. The first has a long offer
 * type, a sponsor line and More Info, with no special button. The second has no sponsor line and
 * no More Info, but shows the special button.
 */
@Preview
@Composable
private fun GamePromotionDetails_DefaultPreview() {
    // Every callback is a no-op, and onDensityChanged always returns false, so nothing in the
    // preview can navigate or send events.
    UpcomingGameDetailsUi.ContentView(
        uiModel = UpcomingGameDetailsUiModel(
            headerTitle = "Omaha Storm Chasers at Louisville Bats",
            headerDate = "Sat, Aug 17 at 6:05pm",
            buyTicketsButtonText = "Buy tickets",
            isBuyTicketsButtonVisible = true,
            promotionsSectionTitle = "Game Features",
            promotionItems = listOf(
                UpcomingGamePromotionUiModel(
                    offerType = "Game Highlight - Test with a long text here to see what happens",
                    name = "Thirsty Thursday™",
                    description = "$2 Miller Lite & Coors Light from 5:30 PM till 8:30 PM $3 \"Regular\" Nachos & Chicken Tenders",
                    presentedBy = "Presented by Miller Lite & Coors Light",
                    shouldShowMoreInfo = true,
                    moreInfoText = "More Info",
                    moreInfoLink = "",
                    imageUrl = "https://developer.android.com/static/develop/ui/compose/images/graphics-sourceimagesmall.jpg",
                    shouldShowSpecialButton = false,
                    specialButtonText = "",
                    specialButtonLink = "",
                ),
                UpcomingGamePromotionUiModel(
                    offerType = "Game Highlight",
                    name = "Thirsty Thursday™",
                    description = "$2 Miller Lite & Coors Light from 5:30 PM till 8:30 PM $3 \"Regular\" Nachos & Chicken Tenders",
                    presentedBy = "",
                    shouldShowMoreInfo = false,
                    moreInfoText = "More Info",
                    moreInfoLink = "",
                    imageUrl = "https://developer.android.com/static/develop/ui/compose/images/graphics-sourceimageland.jpg",
                    shouldShowSpecialButton = true,
                    specialButtonText = "Buy special ticket",
                    specialButtonLink = "https://developer.android.com/special_test",
                ),
            ),
            locationHeader = "Location",
            locationName = "Louisville Slugger Field",
            locationAddress = "401 East Main Street, Louisville, KY 40202",
            teamsMatchupHeader = "Teams",
            homeTeam = UpcomingGameDetailsTeamUiModel(
                teamName = "Louisville Bats",
                teamSubtitle = "Triple-A  |  Cincinatti Reds",
                imageUrl = "https://img.mlbstatic.com/mlb-photos/image/upload/v1/team/416/logo/cap/light/current",
            ),
            awayTeam = UpcomingGameDetailsTeamUiModel(
                teamName = "Omaha Storm Chasers",
                teamSubtitle = "Triple-A  |  Cincinatti Reds",
                imageUrl = "https://img.mlbstatic.com/mlb-photos/image/upload/v1/team/416/logo/cap/light/current",
            ),
        ),
        openWebUrl = {},
        onDensityChanged = { false },
        sendEventBuyTicketsClick = {},
        sendEventBuySpecialTicketsClick = {},
        sendEventTryAgainClick = {},
    )
}
