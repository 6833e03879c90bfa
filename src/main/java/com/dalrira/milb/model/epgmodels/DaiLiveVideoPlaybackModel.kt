/*
 * Describes a live stream that is played through server-side ad insertion. The game state string
 * is turned into an enum when the object is built. generatePlaybackUri then builds an HLS stream
 * request URI from the asset key, the auth token and the ad tag parameters that come from the
 * shared interface's default method.
 */
package com.dalrira.milb.model.epgmodels

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.exoplayer.ima.ImaServerSideAdInsertionUriBuilder
import com.dalrira.milb.model.scoreboardmodel.DetailedGameState

data class DaiLiveVideoPlaybackModel(
    override val matchup: String,
    override val gameDate: String,
    override val gamePK: String,
    override val gameState: String,
    val assetKey: String,
    override val cdnsToken: String,
    override val fallbackUrl: Uri,
    override val isDaiStreamEnabled: Boolean
) : DaiVideoPlaybackModel {

    /**
     * Enum valueOf throws IllegalArgumentException unless gameState exactly matches a constant
     * name, so building this model fails for unknown states.
     */
    override val detailedGameState: DetailedGameState = DetailedGameState.valueOf(gameState)

    override var isVOD = false
        private set

    override val isLive = true

    override fun generatePlaybackUri(userId: String): Uri {
        return ImaServerSideAdInsertionUriBuilder()
                .setAssetKey(assetKey)
                .setAuthToken(cdnsToken)
                .setAdTagParameters(generateImaTagParameters(userId))
                .setFormat(C.CONTENT_TYPE_HLS)
                .build()
    }
}
