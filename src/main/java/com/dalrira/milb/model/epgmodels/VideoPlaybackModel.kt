/*
 * Describes a playable game video, with matchup, date, game key, state, asset name, VOD/live flags
 * and a way to build a playback Uri for a user. The only default behaviour is the date-labelled
 * matchup title. The companion holds the Bundle key names and rebuilds either a simple model or a
 * DAI model from a Bundle that uses those keys.
 */
package com.dalrira.milb.model.epgmodels

import android.net.Uri
import android.os.Bundle
import com.dalrira.milb.model.scoreboardmodel.DetailedGameState
import com.dalrira.milb.utility.formatDate
import java.time.format.DateTimeFormatter

interface VideoPlaybackModel {
    val matchup: String
    val gameDate: String
    val gamePK: String
    val gameState: String
    val detailedGameState: DetailedGameState

    val assetName: String

    val isVOD: Boolean

    val isLive: Boolean
    /**
     * Joins the matchup and the formatted game date with " @ ". When formatDate yields null, for
     * example for a date it cannot parse, the plain matchup is returned instead.
     */
    fun matchupWithDate(): String {
        this.gameDate.formatDate(
            DateTimeFormatter.ofPattern("yyyy-MM-dd"),
            useLocalTime = true
        )?.let { timeString ->
            return "$matchup @ $timeString"
        }
        return matchup
    }

    fun generatePlaybackUri(userId: String): Uri

    /**
     * The factories below read these keys, so any Bundle passed to them must use exactly these
     * names.
     */
    companion object {
        const val KEY_GAME_PK = "gamePK"
        const val KEY_GAME_DATE = "gameDate"
        const val KEY_MATCHUP_TITLE = "matchupTitle"
        const val KEY_GAME_STATE = "gameState"
        const val KEY_CDNS_TOKEN = "cdnsToken"
        const val KEY_FALLBACK_URL = "fallbackUrl"
        const val KEY_IS_ENABLED = "enabled"

        const val KEY_PLAYBACK_URL = "playbackUrl"
        const val KEY_VIDEO_ID = "videoId"
        const val KEY_ASSET_KEY = "assetKey"
        const val KEY_SOURCE_ID = "sourceId"
        const val KEY_DAI_VIDEO_TYPE_IS_LIVE = "daiVideoType"

        /**
         * Every string key here must be present. Each !! throws a NullPointerException on a
         * missing value, so an incomplete Bundle fails at construction.
         */
        fun simplePlaybackModelFromBundle(bundle: Bundle): SimpleVideoPlaybackModel {
            return SimpleVideoPlaybackModel(
                playbackUrl = Uri.parse(bundle.getString(KEY_PLAYBACK_URL)!!)!!,
                matchup = bundle.getString(KEY_MATCHUP_TITLE)!!,
                gameDate = bundle.getString(KEY_GAME_DATE)!!,
                gamePK = bundle.getString(KEY_GAME_PK)!!,
                gameState = bundle.getString(KEY_GAME_STATE)!!
            )
        }

        fun daiPlaybackModelFromBundle(bundle: Bundle): DaiVideoPlaybackModel {
            // getBoolean returns false for an absent key, so a Bundle without this flag builds the
            // VOD model rather than the live one.
            val daiVideoType = bundle.getBoolean(KEY_DAI_VIDEO_TYPE_IS_LIVE)

            if (daiVideoType) {
                return DaiLiveVideoPlaybackModel(
                    matchup = bundle.getString(KEY_MATCHUP_TITLE)!!,
                    gameDate = bundle.getString(KEY_GAME_DATE)!!,
                    gamePK = bundle.getString(KEY_GAME_PK)!!,
                    gameState = bundle.getString(KEY_GAME_STATE)!!,
                    assetKey = bundle.getString(KEY_ASSET_KEY)!!,
                    cdnsToken = bundle.getString(KEY_CDNS_TOKEN)!!,
                    fallbackUrl = Uri.parse(bundle.getString(KEY_FALLBACK_URL)!!),
                    isDaiStreamEnabled = bundle.getBoolean(KEY_IS_ENABLED)
                )
            } else {
                return DaiVodVideoPlaybackModel(
                    matchup = bundle.getString(KEY_MATCHUP_TITLE)!!,
                    gameDate = bundle.getString(KEY_GAME_DATE)!!,
                    gamePK = bundle.getString(KEY_GAME_PK)!!,
                    gameState = bundle.getString(KEY_GAME_STATE)!!,
                    videoId = bundle.getString(KEY_VIDEO_ID)!!,
                    sourceId = bundle.getInt(KEY_SOURCE_ID),
                    cdnsToken = bundle.getString(KEY_CDNS_TOKEN)!!,
                    fallbackUrl = Uri.parse(bundle.getString(KEY_FALLBACK_URL)!!),
                    isDaiStreamEnabled = bundle.getBoolean(KEY_IS_ENABLED))
            }
        }
    }
}
