/*
 * Holds display values for one side of a scoreboard game; every field defaults to empty text or a
 * transparent color.
 */
package com.dalrira.milb.ui.home.scoreboardnew.data

import androidx.compose.ui.graphics.Color

data class ScoreboardTeamUiModel(
    val imageUrl: String = "",
    val circleColor: Color = Color.Transparent,
    val title: String = "",
    val subtitle: String = "",
    val largeTextEnd: String = "",
    val smallTextEnd: String = "",
)
