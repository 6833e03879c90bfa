/*
 * Adds IMA dynamic ad insertion data to the playback models that implement it.
 * generateImaTagParameters reads the implementer's isLive, the build's production flag and two
 * AppPreferences values, and returns a five-entry map. The live model passes this map to the
 * stream URI builder as ad tag parameters.
 */
package com.dalrira.milb.model.epgmodels

import android.net.Uri
import com.dalrira.milb.BuildConfig
import com.dalrira.milb.data.local.sharedprefs.AppPreferences
import com.dalrira.milb.utility.shaSum256

interface DaiVideoPlaybackModel : VideoPlaybackModel {

    val cdnsToken: String

    val fallbackUrl: Uri

    val isDaiStreamEnabled: Boolean

    /**
     * last() throws NoSuchElementException when fallbackUrl has no path segments, for example a
     * bare host URL.
     */
    override val assetName: String
        get() = fallbackUrl.pathSegments.last()

    /**
     * Generates IMA Tag Parameters for the stream.
     *
     * @param userId The ppid used to generate the sha sum.
     */
    fun generateImaTagParameters(userId: String): Map<String, String> {
        val networkId = if (BuildConfig.IS_USING_PROD_API) VALUE_NETWORK_ID_PROD else VALUE_NETWORK_ID_QA
        val streamType = if (isLive) VALUE_ENVIRONMENT_LIVE else VALUE_ENVIRONMENT_ARCHIVE
        // For example, a production build with a live stream yields "2605/milb.tv/android/live".
        val contentSourceId = "$networkId/milb.tv/android/$streamType"
        // The ppid entry is derived from userId through shaSum256 rather than sending userId
        // itself.
        val videoId = shaSum256(userId)
        // The inverse of isLive: live streams send "false", and all other streams send "true".
        val daiDpb = if (isLive) VALUE_DAI_DPB_OFF else VALUE_DAI_DPB_ON
        val privacy = if (AppPreferences.doNotSell) VALUE_US_PRIVACY_ON else VALUE_US_PRIVACY_OFF
        // Only a null entitlement counts as free. A non-null value, even an empty one, makes the
        // user paid.
        val isFree = AppPreferences.userEntitlements == null
        val userType = if (isFree) VALUE_USER_FREE else VALUE_USER_PAID
        val entitlement = AppPreferences.userEntitlements.orEmpty()
        // Paid users get the entitlement appended unescaped, for example
        // "dai_source=google_sdk&usertype=paid&entitlement=X".
        val params = if (isFree)
            "dai_source=google_sdk&usertype=$userType"
        else
            "dai_source=google_sdk&usertype=$userType&entitlement=$entitlement"
        return mapOf(
                PARAM_IU to contentSourceId,
                PARAM_PPID to videoId,
                PARAM_DAI_DPB to daiDpb,
                PARAM_US_PRIVACY to privacy,
                PARAM_CUSTOM_PARAMS to params
        )
    }

    companion object {
        private const val VALUE_NETWORK_ID_PROD = "2605"
        private const val VALUE_NETWORK_ID_QA = "22751670966"

        private const val VALUE_ENVIRONMENT_LIVE = "live"
        private const val VALUE_ENVIRONMENT_ARCHIVE = "archive"

        private const val VALUE_DAI_DPB_OFF = "false"
        private const val VALUE_DAI_DPB_ON = "true"

        private const val VALUE_US_PRIVACY_OFF = "1YNY"
        private const val VALUE_US_PRIVACY_ON = "1YYY"

        private const val VALUE_USER_FREE = "free"
        private const val VALUE_USER_PAID = "paid"

        private const val PARAM_IU = "iu"
        private const val PARAM_PPID = "ppid"
        private const val PARAM_DAI_DPB = "dai-dpb"
        private const val PARAM_US_PRIVACY = "us_privacy"
        private const val PARAM_CUSTOM_PARAMS = "cust_params"
    }
}
