/*
 * Turns each scoreboard view-model event into a flat ScoreboardEventModel. In that model, one
 * Boolean flag says which action to take, and only the fields that action needs are filled; every
 * other field keeps its default. map picks the branch from the event's subtype. Webview events
 * also get a localized title through getTitle, which reads string resources from the held Context.
 */
package com.dalrira.milb.ui.home.scoreboardnew.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.model.epgmodels.PlaybackData
import com.dalrira.milb.ui.epg.GameVideoEntry
import com.dalrira.milb.ui.home.scoreboardnew.ScoreboardViewModel

class ScoreboardEventMapper(private val context: Context) {

    /**
     * The when is used as the return value, so it must cover every event subtype. For example,
     * OpenGameDetails yields a model with openGameDetails true plus teamId and gamePk, while
     * playbackData and game stay null.
     */
    fun map(event: ScoreboardViewModel.ScoreboardEvent): ScoreboardEventModel {
        return when(event) {
            is ScoreboardViewModel.ScoreboardEvent.OpenWebview -> ScoreboardEventModel(
                webviewTitle = getTitle(event.type),
                webviewUrl = event.url,
                openWebview = true
            )
            is ScoreboardViewModel.ScoreboardEvent.OpenGameDetails -> ScoreboardEventModel(
                teamId = event.teamId,
                gamePk = event.gamePk,
                openGameDetails = true
            )
            is ScoreboardViewModel.ScoreboardEvent.OpenVideo -> ScoreboardEventModel(
                playbackData = event.playbackData,
                game = event.game,
                openVideo = true
            )
            // This event is matched by identity, not with is, and carries no data, so only its
            // flag is set.
            ScoreboardViewModel.ScoreboardEvent.RespondToVideoErrorForContent -> ScoreboardEventModel(
                showContentVideoError = true
            )
            is ScoreboardViewModel.ScoreboardEvent.RespondToVideoErrorForCredentials -> ScoreboardEventModel(
                game = event.game,
                videoCredentialsError = event.error,
                showCredentialsVideoError = true
            )
            is ScoreboardViewModel.ScoreboardEvent.RespondToVideoErrorForEntitlements -> ScoreboardEventModel(
                videoGeneralError = event.error,
                showEntitlementsVideoError = true
            )
        }
    }

    /**
     * Each webview type maps to one string resource. The expression-bodied when must stay
     * exhaustive, so a new type needs its own branch here.
     */
    private fun getTitle(type: ScoreboardViewModel.WebviewType) =
        when (type) {
            ScoreboardViewModel.WebviewType.TeamSchedule -> context.getString(R.string.scoreboard_open_schedule_title)
            ScoreboardViewModel.WebviewType.Preview -> context.getString(R.string.scoreboard_action_preview_text)
            ScoreboardViewModel.WebviewType.Tickets -> context.getString(R.string.scoreboard_action_tickets_text)
            ScoreboardViewModel.WebviewType.Gameday -> context.getString(R.string.scoreboard_action_gameday_text)
            ScoreboardViewModel.WebviewType.Audio -> context.getString(R.string.scoreboard_action_audio_text)
            ScoreboardViewModel.WebviewType.Box -> context.getString(R.string.scoreboard_action_box_text)
        }
}
