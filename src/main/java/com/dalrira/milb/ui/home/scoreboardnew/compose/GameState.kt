/*
 * Renders one horizontal row for a scoreboard game. The row shows the game-state banner and, when
 * flagged, the game situation view after it. Both are read from parallel lists in
 * ScoreboardUiModel at the same index.
 */
package com.dalrira.milb.ui.home.scoreboardnew.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.dalrira.milb.R
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardUiModel

object GameState {
    @Composable
    fun GameStateView(data: ScoreboardUiModel, index: Int) {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.milb_space_space200)
                )
                .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The index must be in range for both gameStateBannerText and situations, because both
            // lists are read by position and an out-of-range index throws.
            ScoreboardGameState.BannerView(data.gameStateBannerText[index])
            if (data.situations[index].showSituation) {
                ScoreboardSituation.GameSituationView(data.situations[index])
            }
        }
    }
}
