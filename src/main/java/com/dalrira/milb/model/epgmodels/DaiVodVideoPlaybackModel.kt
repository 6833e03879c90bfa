/*
 * Describes an on-demand game stream served through IMA dynamic ad insertion. It builds an HLS
 * stream request URI from the video id, the content source id, the CDN token and per-user ad tag
 * parameters.
 */
package com.dalrira.milb.model.epgmodels

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.exoplayer.ima.ImaServerSideAdInsertionUriBuilder
import com.dalrira.milb.model.scoreboardmodel.DetailedGameState

data class DaiVodVideoPlaybackModel(
    override val matchup: String,
    override val gameDate: String,
    override val gamePK: String,
    override val gameState: String,
    val videoId: String,
    val sourceId: Int,
    override val cdnsToken: String,
    override val fallbackUrl: Uri,
    override val isDaiStreamEnabled: Boolean,
) : DaiVideoPlaybackModel {
    /**
     * valueOf needs gameState to match a constant name exactly, or construction throws
     * IllegalArgumentException.
     */
    override val detailedGameState: DetailedGameState = DetailedGameState.valueOf(gameState)
    override val isVOD: Boolean = true
    override var isLive = false
        private set

    override fun generatePlaybackUri(userId: String): Uri {
        // sourceId goes in as its decimal string, so 2548 becomes "2548".
        return ImaServerSideAdInsertionUriBuilder()
            .setVideoId(videoId)
            .setContentSourceId(sourceId.toString())
            .setAuthToken(cdnsToken)
            .setAdTagParameters(generateImaTagParameters(userId))
            .setFormat(C.CONTENT_TYPE_HLS)
            .build()
    }
}
