/*
 * Builds a static preview of the scoreboard ribbon. It remembers a coroutine scope and a four-page
 * pager state, then assembles four hardcoded tab models. It passes all of these, the index 2 and
 * an empty trailing lambda to ScoreboardRibbon.AllTabsView.
 */
@file:JvmName("ScoreboardRibbonKt")

package com.dalrira.milb.ui.home.scoreboardnew.compose

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope

import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardRibbonTabUiModel

/**
 * Preview function for [ScoreboardRibbon.AllTabsView] using mock data to render
 * a static preview.
 */
@Composable
fun ScoreboardRibbon_ScowCase() {
    // The scope is remembered across recompositions and is handed to the ribbon unchanged.
    val coroutineScope = rememberCoroutineScope()
    // The page count of 4 matches the four tab models below, and initialPage 2 matches the index 2
    // passed to the ribbon, so the pager opens on the third model.
    val pagerState = rememberPagerState(
        initialPage = 2,
        initialPageOffsetFraction = 0f,
        pageCount = { 4 }
    )

    val tabsList = listOf(
        ScoreboardRibbonTabUiModel(
            ribbonTabTopText = "Tue 2",
            ribbonTabBottomText = "L 0 - 10",
            boldBottomText = false
        ),
        ScoreboardRibbonTabUiModel(
            ribbonTabTopText = "Thu 4",
            ribbonTabBottomText = "CAN",
            boldBottomText = false
        ),
        ScoreboardRibbonTabUiModel(
            ribbonTabTopText = "Wed 3",
            ribbonTabBottomText = "LIVE",
            boldBottomText = true
        ),
        ScoreboardRibbonTabUiModel(
            ribbonTabTopText = "Fri 5",
            ribbonTabBottomText = "8:15 AM",
            boldBottomText = false
        )
    )

    ScoreboardRibbon.AllTabsView(coroutineScope, pagerState, tabsList, 2) { }
}
