/*
 * Converts the view model's content state into one ScoreboardUiModel, handing each per-game
 * section to its injected mapper. Loading sets only the loading flag, Empty yields all defaults,
 * and Default builds parallel lists with one entry per game in the same order, so index i in every
 * list describes game i.
 */
package com.dalrira.milb.ui.home.scoreboardnew.data

import com.dalrira.milb.ui.home.scoreboardnew.ScoreboardViewModel

class ScoreboardUiMapper(
    private val ribbonUiMapper: ScoreboardRibbonUiMapper,
    private val stateBannerUiMapper: ScoreboardStateBannerUiMapper,
    private val situationUiMapper: ScoreboardSituationUiMapper,
    private val gameTeamsUiMapper: ScoreboardGameTeamsUiMapper,
    private val metadataUiMapper: ScoreboardMetadataUiMapper,
    private val actionsUiMapper: ScoreboardActionsUiMapper,
) {
    fun map(contentState: ScoreboardViewModel.ContentState): ScoreboardUiModel {
        return when (contentState) {
            is ScoreboardViewModel.ContentState.Loading -> {
                ScoreboardUiModel(showLoading = true)
            }

            is ScoreboardViewModel.ContentState.Default -> {

                    val games = contentState.scoreboardData.games
                        // With an empty games list, showContent is false and every list is empty,
                        // yet selectedPageIndex is still copied from the data. Only the ribbon
                        // mapper gets the selected team id; the other mappers see only the game.
                        ScoreboardUiModel(
                            showContent = games.isNotEmpty(),
                            selectedPageIndex = contentState.scoreboardData.preselectedGameIndex,
                            pageCount = games.size,
                            ribbonTabs = games.map { ribbonUiMapper.map(game = it, selectedTeamId = contentState.selectedTeamId) },
                            gameStateBannerText = games.map { stateBannerUiMapper.map(game = it)},
                            situations = games.map { situationUiMapper.map(game = it)},
                            teams = games.map { gameTeamsUiMapper.map(game = it)},
                            metadata = games.map { metadataUiMapper.map(game = it)},
                            actions = games.map { actionsUiMapper.map(game = it)}
                        )
            }

            is ScoreboardViewModel.ContentState.Empty -> {
                ScoreboardUiModel()
            }
        }
    }


}
