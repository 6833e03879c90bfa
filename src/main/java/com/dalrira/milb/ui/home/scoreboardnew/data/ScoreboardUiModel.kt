/*
 * Describes the whole scoreboard screen: two visibility flags, the pager position and page count,
 * and per-game lists that the mapper fills in game order, so entries at the same index belong
 * together.
 */
package com.dalrira.milb.ui.home.scoreboardnew.data

import kotlin.collections.emptyList

data class ScoreboardUiModel(
    val showLoading: Boolean = false,
    val showContent: Boolean = false,
    val selectedPageIndex: Int = 0,
    val pageCount: Int = 0,
    val ribbonTabs: List<ScoreboardRibbonTabUiModel> = emptyList(),
    val gameStateBannerText: List<String> = emptyList(),
    val situations: List<ScoreboardSituationUiModel> = emptyList(),
    val teams: List<Pair<ScoreboardTeamUiModel, ScoreboardTeamUiModel>> = emptyList(),
    val metadata: List<String> = emptyList(),
    val actions: List<List<ScoreboardActionUiModel>> = emptyList(),
)
