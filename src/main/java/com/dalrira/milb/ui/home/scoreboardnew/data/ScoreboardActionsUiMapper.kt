/*
 * Builds the ordered action buttons for one game page from the game's abstract state, with labels
 * taken from string resources. map chooses a fixed set of buttons per state and builds each one
 * with prepareAction. prepareAction stamps every button with the game's gamePK and the home team's
 * id. Only the audio and ticket buttons carry a link, taken from nullable fields, and each is left
 * out when its field is null. The Context is held by the mapper and read on each call to resolve
 * titles.
 */
package com.dalrira.milb.ui.home.scoreboardnew.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.domain.scoreboard.data.ScoreboardAbstractGameState
import com.dalrira.milb.domain.scoreboard.data.ScoreboardGameDomainModel

/**
 * Mapper for scoreboard actions
 */
class ScoreboardActionsUiMapper(private val context: Context) {

    /**
     * Example: a LIVE game whose audioBroadcastUrl is null yields [Gameday, TV], and a PREVIEW
     * game with a ticketLink yields [Preview, Tickets]. An OTHER game yields an empty list, so its
     * page has no buttons.
     */
    fun map(game: ScoreboardGameDomainModel): List<ScoreboardActionUiModel> {
        // This when is an expression with no else branch, so every abstract state needs a branch
        // of its own here.
        return when (game.gameStatus.abstractGameState) {
            ScoreboardAbstractGameState.LIVE -> {
                mutableListOf<ScoreboardActionUiModel>().apply {
                    add(prepareAction(game, ScoreboardActionType.Gameday, getGamedayTitle()))
                    add(prepareAction(game, ScoreboardActionType.TV, getTVTitle()))
                    game.broadcasts.audioBroadcastUrl?.let {
                        add(prepareAction(game, ScoreboardActionType.Audio, getAudioTitle(), it))
                    }
                }
            }

            ScoreboardAbstractGameState.PREVIEW -> {
                mutableListOf<ScoreboardActionUiModel>().apply {
                    add(prepareAction(game, ScoreboardActionType.Preview, getPreviewTitle()))
                    game.ticketLink?.let {
                        add(prepareAction(game, ScoreboardActionType.Tickets, getTicketsTitle(), it))
                    }
                }
            }

            ScoreboardAbstractGameState.FINAL -> {
                // A finished game always gets all three buttons, none of them with a url.
                listOf(
                    prepareAction(game, ScoreboardActionType.Gameday, getGamedayTitle()),
                    prepareAction(game, ScoreboardActionType.TV, getTVTitle()),
                    prepareAction(game, ScoreboardActionType.Box, getBoxTitle()),
                )
            }

            ScoreboardAbstractGameState.OTHER -> listOf()
        }
    }

    /**
     * url defaults to an empty string for buttons without a link. teamId always comes from
     * homeTeam, whatever the button type.
     */
    private fun prepareAction(
        game: ScoreboardGameDomainModel,
        type: ScoreboardActionType,
        title: String,
        url: String = "",
    ): ScoreboardActionUiModel {
        return ScoreboardActionUiModel(
            type = type,
            title = title,
            gamePk = game.gamePK,
            teamId = game.homeTeam.teamId,
            url = url
        )
    }

    private fun getPreviewTitle(): String {
        return context.getString(R.string.scoreboard_action_preview_text)
    }

    private fun getTicketsTitle(): String {
        return context.getString(R.string.scoreboard_action_tickets_text)
    }

    private fun getPromotionsTitle(): String {
        return context.getString(R.string.scoreboard_action_promotions_text)
    }

    private fun getGamedayTitle(): String {
        return context.getString(R.string.scoreboard_action_gameday_text)
    }

    private fun getTVTitle(): String {
        return context.getString(R.string.scoreboard_action_tv_text)
    }

    private fun getAudioTitle(): String {
        return context.getString(R.string.scoreboard_action_audio_text)
    }

    private fun getBoxTitle(): String {
        return context.getString(R.string.scoreboard_action_box_text)
    }
}
