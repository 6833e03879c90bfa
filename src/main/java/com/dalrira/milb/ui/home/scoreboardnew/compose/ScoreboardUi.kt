package com.dalrira.milb.ui.home.scoreboardnew.compose

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.dalrira.milb.R
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardActionType
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardActionUiModel
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardRibbonTabUiModel
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardSituationUiModel
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardTeamUiModel
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardUiModel

@Composable
@Preview(
    showBackground = true,
    showSystemUi = false,
    name = "Loading View",
    device = "id:Nexus S"
)
/**
 * Renders only the skeleton placeholder, so no model is built.
 */
fun ScoreboardUiPreview_Loading() {
    ScoreboardUi.SkeletonLoaderView()
}

@Composable
@Preview(
    showBackground = true,
    showSystemUi = false,
    name = "Default View",
    device = "id:Nexus S"
)
fun ScoreboardUiPreview_Default() {

    // selectedDay = 1 matches the ribbon tab marked isSelected, which is the second of four.
    // Situations mix one non-live game with live ones. Venues include an empty string, so the
    // blank case is also drawn.
    val value = ScoreboardUiModel(
        isError = true,
        selectedDay = 1,
        gamesCount = 4,
        ribbonTabs = listOf(
            ScoreboardRibbonTabUiModel(dateLabel = "Tue 2", gameStatus = "L 0 - 10", isSelected = false),
            ScoreboardRibbonTabUiModel(dateLabel = "Wed 3", gameStatus = "LIVE", isSelected = true),
            ScoreboardRibbonTabUiModel(dateLabel = "Thu 4", gameStatus = "6:35 PM", isSelected = false),
            ScoreboardRibbonTabUiModel(dateLabel = "Fri 5", gameStatus = "8:15 AM", isSelected = false),
        ),
        carouselItems = listOf("FINAL", "LIVE", "6:35 PM", "8:15 PM"),
        situations = listOf(
            ScoreboardSituationUiModel(
                isLive = false,
                stateIcon = R.drawable.scoreboard_bases_off_on_on,
                inningState = "TOP 9",
                score = "3 - 2",
                outs = ", 1 OUT",
            ),
            ScoreboardSituationUiModel(
                isLive = true,
                stateIcon = R.drawable.scoreboard_bases_off_on_on,
                inningState = "TOP 2",
                score = "3 - 2",
                outs = ", 2 OUTS",
            ),
            ScoreboardSituationUiModel(
                isLive = true,
                stateIcon = R.drawable.scoreboard_bases_off_off_on,
                inningState = "TOP 4",
                score = "3 - 2",
                outs = ", 1 OUT",
            ),
            ScoreboardSituationUiModel(
                isLive = true,
                stateIcon = R.drawable.scoreboard_bases_on_on_on,
                inningState = "TOP 9",
                score = "3 - 2",
                outs = ", 3 OUTS",
            ),
        ),
        teams = listOf(
            Pair(
                first = ScoreboardTeamUiModel(
                    emblem = "",
                    color = Color.Black,
                    name = "Jersey Shore BlueClaws",
                    desc = "",
                    score = "0",
                    winningLossingPitcher = "",
                    venue = null,
                ),
                second = ScoreboardTeamUiModel(
                    emblem = "",
                    color = Color.Red,
                    name = "Aberdeen IronBirds",
                    desc = "",
                    score = "1",
                    winningLossingPitcher = "",
                    venue = null,
                ),
            )
        ),
        venues = listOf(
            "PCL Championship Game 2  |  Watch free on MiLB.TV",
            "PCL Championship Game 2", "", "Watch free on MiLB.TV"
        ),
        actions = listOf(
            listOf(
                ScoreboardActionUiModel(
                    type = ScoreboardActionType.Preview,
                    title = "Preview",
                ),
                ScoreboardActionUiModel(
                    type = ScoreboardActionType.TV,
                    title = "MiLB.TV",
                ),
                ScoreboardActionUiModel(
                    type = ScoreboardActionType.Audio,
                    title = "Audio",
                )
            )
        )
    )

    // The pager reports one page starting at page 0. This matches the single entry in teams and
    // actions.
    val pagerState = rememberPagerState(initialPage = 0) { 1 }
    // Retry and action callbacks do nothing here. The four action-click arguments are ignored.
    ScoreboardUi.ScoreboardDefaultView(
        value = value,
        pagerState = pagerState,
        onRetry = {},
        onActionClick = { _, _, _, _ ->
        }
    )
}
