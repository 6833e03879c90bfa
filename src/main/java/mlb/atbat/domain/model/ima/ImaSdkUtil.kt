/*
 * Turns a PrerollTag into an HTTPS ad-request URI for a preroll video ad. generatePrerollTag first
 * appends fixed query parameters from the companion constants, then adds request-specific ones
 * taken from the tag. It picks the ad-unit path by asking the tag's ImaAdUnit for either the
 * mobile or the set-top-box form. Language-dependent values come from the default Locale, which
 * buildHlParam and buildCustomParams each read separately, with the same Spanish-or-English rule.
 * Nothing is cached between calls, so each call reflects the locale at that moment.
 */
package mlb.atbat.domain.model.ima

import android.net.Uri
import java.util.Locale

class ImaSdkUtil {
    companion object {
        private const val AD_TYPE_PARAM = "audio_video"
        private const val AD_RULE_PARAM = "1"
        private const val AD_SCHEME_PARAM = "1"
        private const val CORRELATOR_PARAM = ""

        private const val CREATIVES_PARAM = "atbat_csai_vod_android" //end of line is pp=

        private const val UNVIEWED_POSITIONS_PARAM = "1"
        private const val DESCRIPTION_URL_PARAM = "https://www.ballclub.example/video"
        private const val ID_TYPE_PARAM = "gaid"

        private const val ENV_PARAM = "instream"
        private const val OUTPUT_PARAM = "vmap"

        private const val SIZE_PARAM = "640x480" //videosize x videosize
        private const val VPOS_PARAM = "preroll"
        private const val PATH = "gampad/ads"
        private const val URI_SCHEME = "https"
        private const val AUTHORITY = "pubads.g.doubleclick.net"


        /**
         * Parameters appear in the URI in the order they are appended. Uri.Builder percent-encodes
         * each value, so the ampersands and equals signs inside cust_params stay within that
         * single parameter instead of splitting into separate ones.
         */
        @JvmStatic
        fun generatePrerollTag(prerollTag: PrerollTag): Uri {

            val uriBuilder: Uri.Builder = Uri.Builder()

            uriBuilder.scheme(URI_SCHEME)
            uriBuilder.authority(AUTHORITY)
            uriBuilder.path(PATH)
            uriBuilder.appendQueryParameter("env", ENV_PARAM)
            uriBuilder.appendQueryParameter("gdfp_req", AD_SCHEME_PARAM)
            uriBuilder.appendQueryParameter("unviewed_position_start", UNVIEWED_POSITIONS_PARAM)
            uriBuilder.appendQueryParameter("output", OUTPUT_PARAM)
            uriBuilder.appendQueryParameter("sz", SIZE_PARAM) //videosize x videosize
            uriBuilder.appendQueryParameter("pp", CREATIVES_PARAM)
            uriBuilder.appendQueryParameter("ad_rule", AD_RULE_PARAM)
            uriBuilder.appendQueryParameter("correlator", CORRELATOR_PARAM)
            uriBuilder.appendQueryParameter("ad_type", AD_TYPE_PARAM)
            uriBuilder.appendQueryParameter("id_type", ID_TYPE_PARAM)
            uriBuilder.appendQueryParameter("vpos", VPOS_PARAM)


            //HL Language
            uriBuilder.appendQueryParameter("hl", buildHlParam())

            // rdid is sent even when the advertising id is empty, unlike the gaid custom
            // parameter; is_lat becomes 1 or 0.
            uriBuilder.appendQueryParameter("rdid", prerollTag.advertisingDeviceId)
            uriBuilder.appendQueryParameter("is_lat", buildBooleanParam(prerollTag.isLatEnabled))

            // For contentId 123, the value is the description URL constant followed by /123.
            uriBuilder.appendQueryParameter("description_url", "${DESCRIPTION_URL_PARAM}/${prerollTag.contentId}")


            // Only ANDROID uses the mobile ad unit; ANDROID_TV and FIRE_TV get the set-top-box
            // form, which embeds their device name.
            if (prerollTag.deviceType == DeviceType.ANDROID) {
                uriBuilder.appendQueryParameter("iu", prerollTag.imaAdUnit.generateMobileAdUnit())
            } else {
                uriBuilder.appendQueryParameter(
                    "iu",
                    prerollTag.imaAdUnit.generateSTBAdUnit(prerollTag.deviceType)
                )
            }

            //EU - NPA
            uriBuilder.appendQueryParameter("npa", buildBooleanParam(prerollTag.isEu))

            uriBuilder.appendQueryParameter("cmsid", prerollTag.cmsId)
            uriBuilder.appendQueryParameter("vid", prerollTag.contentId)


            //ppId
            if (!prerollTag.publisherIdentity.isNullOrEmpty()) {
                // ppid is left out entirely when the identity is null or empty.
                uriBuilder.appendQueryParameter("ppid", prerollTag.publisherIdentity)
            }

            //Custom Params go after ppID
            uriBuilder.appendQueryParameter("cust_params", buildCustomParams(prerollTag))


            return uriBuilder.build()
        }

        /**
         * Any default-locale language other than es, such as fr, yields en.
         */
        private fun buildHlParam(): String {
            val language = Locale.getDefault().language

            return if (language != "es") "en" else "es"
        }

        private fun buildBooleanParam(value: Boolean): String {
            var returnVal = "0"
            if (value) returnVal = "1"

            return returnVal
        }

        /**
         * Example: purchased, not lite, Spanish locale and advertising id abc give
         * atBatPurchased=Y&UserType=Paid&language=Spanish&gaid=abc.
         */
        private fun buildCustomParams(prerollTag: PrerollTag): String {

            var customParams: String

            val language = Locale.getDefault().language
            var languageName = "English"

            if (language == "es") languageName = "Spanish"

            customParams = "atBatPurchased=${getAtBatPurchasedString(prerollTag.isPurchased)}"
            customParams += "&UserType=${getUserTypeString(prerollTag.isLiteUser)}"
            customParams += "&language=$languageName"

            // gaid is left out when the advertising id is empty.
            if (prerollTag.advertisingDeviceId.isNotEmpty()) customParams += "&gaid=${prerollTag.advertisingDeviceId}"

            return customParams
        }


        private fun getAtBatPurchasedString(isPurchased: Boolean): String {
            return if (isPurchased) "Y" else "N"
        }

        private fun getUserTypeString(isLiteUser: Boolean): String {
            return if (isLiteUser) "Free" else "Paid"
        }

    }


}
