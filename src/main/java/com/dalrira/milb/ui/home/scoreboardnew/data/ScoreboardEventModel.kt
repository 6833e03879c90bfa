/*
 * Flat holder for one scoreboard UI event. The Boolean flags say which action to take, and the
 * other fields carry that action's data. Every field has a default, so a mapper sets only what one
 * action needs.
 */
package com.dalrira.milb.ui.home.scoreboardnew.data

import com.dalrira.milb.domain.paywall.CredentialsError
import com.dalrira.milb.model.epgmodels.PlaybackData
import com.dalrira.milb.ui.epg.GameVideoEntry

data class ScoreboardEventModel(
    val webviewTitle: String = "",
    val webviewUrl: String = "",
    val openWebview: Boolean = false,
    val teamId: String = "",
    val gamePk: String = "",
    val openGameDetails: Boolean = false,
    val playbackData: PlaybackData? = null,
    val game: GameVideoEntry? = null,
    val videoCredentialsError: CredentialsError? = null,
    val videoGeneralError: Throwable? = null,
    val showCredentialsVideoError: Boolean = false,
    val showEntitlementsVideoError: Boolean = false,
    val showContentVideoError: Boolean = false,
    val openVideo: Boolean = false,
)
