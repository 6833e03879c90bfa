/*
 * One scoreboard action button: its type, label, team, game and link.
 */
package com.dalrira.milb.ui.home.scoreboardnew.data

data class ScoreboardActionUiModel(
    val type: ScoreboardActionType,
    val title: String = "",
    val teamId: String = "",
    val gamePk: String = "",
    val url: String = "",
)
