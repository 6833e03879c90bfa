/*
 * Holds a ribbon tab's top and bottom text and bottom-line boldness.
 */
package com.dalrira.milb.ui.home.scoreboardnew.data

data class ScoreboardRibbonTabUiModel(
    val ribbonTabTopText: String = "",
    val ribbonTabBottomText: String = "",
    val boldBottomText: Boolean = false,
)
