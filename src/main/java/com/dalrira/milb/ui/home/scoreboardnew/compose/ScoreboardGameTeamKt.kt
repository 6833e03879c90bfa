/*
 * Android Studio previews of SingleTeamView, each 400 dp wide on a default background. Each builds
 * a ScoreboardTeamUiModel with the same title and an empty imageUrl. The previews vary which
 * optional strings are non-empty and the circle color, covering different combinations of the
 * subtitle and end-text slots. In these previews the logo box shows the placeholder drawable
 * chosen by inspection mode.
 */
@file:JvmName("ScoreboardGameTeamKt")

package com.dalrira.milb.ui.home.scoreboardnew.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardTeamUiModel

@Preview(name = "Team with Large Text only", showBackground = true, widthDp = 400)
@Composable
fun ScoreboardTeam_WithFinalScore() {
    // Only largeTextEnd "1" is non-empty, so the row shows the title and the large end text on a
    // red circle. The subtitle and small-text slots are skipped.
    ScoreboardGameTeam.SingleTeamView(
        model = ScoreboardTeamUiModel(
            title = "Jersey Shore BlueClaws",
            subtitle = "",
            largeTextEnd = "1",
            smallTextEnd = "",
            imageUrl = "",
            circleColor = Color.Red
        )
    )
}


@Preview(name = "Team with Large Text and Small Text", showBackground = true, widthDp = 400)
@Composable
fun ScoreboardTeam_WithFinalScoreAndRating() {
    // Here subtitle "16 - 7" and largeTextEnd "1" are non-empty and smallTextEnd is empty. The
    // result is the title with the subtitle beneath it, plus the large end text.
    ScoreboardGameTeam.SingleTeamView(
        model = ScoreboardTeamUiModel(
            title = "Jersey Shore BlueClaws",
            subtitle = "16 - 7",
            largeTextEnd = "1",
            smallTextEnd = "",
            imageUrl = "",
            circleColor = Color.Green
        )
    )
}


@Preview(name = "Team with Small Text only", showBackground = true, widthDp = 400)
@Composable
fun ScoreboardTeam_WithRating() {
    // Only smallTextEnd is non-empty, so the title column stretches and the smaller secondary "16
    // - 7" sits at the row's end.
    ScoreboardGameTeam.SingleTeamView(
        model = ScoreboardTeamUiModel(
            title = "Jersey Shore BlueClaws",
            subtitle = "",
            largeTextEnd = "",
            smallTextEnd = "16 - 7",
            imageUrl = "",
            circleColor = Color.Gray
        )
    )
}
