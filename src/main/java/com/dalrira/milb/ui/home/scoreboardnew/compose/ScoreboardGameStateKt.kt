/*
 * Previews the status banner with a start time, a live label and a final label, under a JVM class
 * named ScoreboardGameStateKt.
 */
@file:JvmName("ScoreboardGameStateKt")

package com.dalrira.milb.ui.home.scoreboardnew.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun ScoreboardState_Time() {
    ScoreboardGameState.BannerView(
        title = "6:35 PM"
    )
}

@Preview(showBackground = true)
@Composable
fun ScoreboardState_Live() {
    ScoreboardGameState.BannerView(
        title = "LIVE"
    )
}

@Preview(showBackground = true)
@Composable
fun ScoreboardState_Final() {
    // This is the longest of the three sample titles.
    ScoreboardGameState.BannerView(
        title = "FINAL/11"
    )
}
