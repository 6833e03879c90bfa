/*
 * Converts an API response of type T into the home screen's scoreboard UI data.
 */
package com.dalrira.milb.ui.home.scoreboard

import com.dalrira.milb.ui.home.HomeTeamViewModel

interface ScoreboardDataAdapter<T> {
    fun asScoreboardDataSet(
        apiResponseModel: T,
        shouldForceSetPosition: Boolean
    ): HomeTeamViewModel.ScoreBoardUiData
}
