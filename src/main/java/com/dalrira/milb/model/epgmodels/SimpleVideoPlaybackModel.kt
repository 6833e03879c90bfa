/*
 * Wraps a ready-made playback URL for a game, derives the VOD and live flags from its state, and
 * returns the URL unchanged for any user.
 */
package com.dalrira.milb.model.epgmodels

import android.net.Uri
import com.dalrira.milb.model.scoreboardmodel.DetailedGameState

data class SimpleVideoPlaybackModel(
    val playbackUrl: Uri, override val matchup: String, override val gameDate: String,
    override val gamePK: String, override val gameState: String
) : VideoPlaybackModel {
    override val detailedGameState: DetailedGameState = DetailedGameState.valueOf(gameState)
    /**
     * A state other than FINAL or INPROGRESS leaves both isVOD and isLive false.
     */
    override val isVOD: Boolean
        get() = detailedGameState == DetailedGameState.FINAL
    override val isLive: Boolean
        get() = detailedGameState == DetailedGameState.INPROGRESS

    /**
     * For a URL ending in /game/master.m3u8 this gives master.m3u8. With no path segments, last()
     * throws.
     */
    override val assetName: String
        get() = playbackUrl.pathSegments.last()

    override fun generatePlaybackUri(userId: String): Uri {
        // The playback url is returned unchanged
        return playbackUrl
    }
}
