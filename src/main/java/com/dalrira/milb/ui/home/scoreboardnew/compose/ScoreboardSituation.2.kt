package com.dalrira.milb.ui.home.scoreboardnew.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.dalrira.milb.R
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardSituationUiModel

/**
 * Live sample state. The outs text carries its own leading comma and space.
 */
@Preview(
    showBackground = true,
    showSystemUi = false,
    name = "Top Situation View",
    device = "id:Nexus S"
)
@Composable
fun ScoreboardSituation_Top() {
    ScoreboardSituation.GameSituationView(
        situation = ScoreboardSituationUiModel(
            isLive = true,
            stateIcon = R.drawable.scoreboard_bases_off_off_off,
            inningState = "TOP 2",
            score = "1 - 2",
            outs = ", 2 OUTS",
        )
    )
}

/**
 * Same live layout with the bottom half and a different bases icon, so both inning halves can be
 * compared.
 */
@Preview(
    showBackground = true,
    showSystemUi = false,
    name = "Bottom Situation View",
    device = "id:Nexus S"
)
@Composable
fun ScoreboardSituation_Bottom() {
    ScoreboardSituation.GameSituationView(
        situation = ScoreboardSituationUiModel(
            isLive = true,
            stateIcon = R.drawable.scoreboard_bases_off_on_on,
            inningState = "BOTTOM 5",
            score = "3 - 2",
            outs = ", 1 OUT",
        )
    )
}
