/*
 * Holds the Conviva tag keys and fixed values, and builds two tag maps for playback requests.
 * convivaCustomTags gives app version, watch tab section and autoplay type, and drops any null
 * value. convivaCustomVodTags gives fixed VOD tags plus the playback scenario and content
 * categories of a stream element, and keeps nulls.
 */
package mlb.atbat.analytics

import mlb.atbat.domain.model.media.StreamElement
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

class ConvivaTagUtils {
    companion object {
        // Conviva Key/Values
        const val CONVIVA_ROOT_KEY = "conviva"
        const val CONVIVA_CATEGORY_KEY = "categoryType"
        const val CONVIVA_CONTENT_ID_KEY = "conid"
        const val CONVIVA_PRODUCT_TYPE_KEY = "productType"
        const val CONVIVA_PRODUCT_TYPE_VALUE = "game"
        const val CONVIVA_CATEGORY_LIVE_VALUE = "Live Game"
        const val CONVIVA_STATE_KEY = "state"
        const val CONVIVA_STATE_LIVE_VALUE = "ON"
        const val CONVIVA_MEDIA_TYPE_KEY = "med"
        const val CONVIVA_CDN_KEY = "cdnName"
        const val CONVIVA_SESSION_ID_KEY = "fguid"
        const val CONVIVA_KEY_TECHNOLOGY = "c3.ad.technology"
        const val CONVIVA_KEY_IS_SLATE = "c3.ad.isSlate"
        const val CONVIVA_KEY_SYSTEM = "c3.ad.adStitcher"
        const val CONVIVA_KEY_AD_ID = "c3.ad.id"
        const val CONVIVA_KEY_STREAM_ID = "streamId"
        const val CONVIVA_KEY_CREATIVE_ID = "c3.ad.creativeId"
        const val CONVIVA_KEY_FIRST_CREATIVE_ID = "c3.ad.firstCreativeId"
        const val CONVIVA_KEY_AD_STITCHER = "c3.ad.adStitcher"
        const val CONVIVA_VALUE_AD_STITCHER = "Google DAI"
        const val CONVIVA_KEY_MEDIA_API_FRAMEWORK = "c3.ad.mediaFileApiFramework"

        const val CONVIVA_VOD_PRT_TAG = "prt"
        const val CONVIVA_VOD_PRT_VALUE = "mlb"
        const val CONVIVA_VOD_MED_TAG = "med"
        const val CONVIVA_VOD_MED_VALUE = "video"
        const val CONVIVA_VOD_PBS_TAG = "pbs"
        const val CONVIVA_VOD_STATE_TAG = "state"
        const val CONVIVA_VOD_STATE_VALUE = "N/A"
        const val CONVIVA_VOD_CATEGORY_TYPE = "categoryType"

        const val CONVIVA_VALUE_NA = "NA"

        /**
         * The app version is fetched from Koin by the name "appVersion", so Koin must be started
         * first. A null or empty watchTabKey becomes null and is filtered out, and autoplay type
         * defaults to "NA". For example, watchTabKey "" with empty contextData yields only ver and
         * autoplayType=NA.
         */
        fun convivaCustomTags(watchTabKey: String? = "", contextData: Map<String, String> = emptyMap()): Map<String, Any> {
            val appVersion: String = KoinJavaComponent.getKoin().get<String>(named("appVersion"))
            val tags = mapOf(
                    ConvivaAnalyticsManager.APP_VERSION_KEY to appVersion,
                    ConvivaAnalyticsManager.VIDEO_SITE_SECTION_KEY to watchTabKey.takeUnless { it.isNullOrEmpty() },
                    ConvivaAnalyticsManager.AUTOPLAY_TYPE_KEY to (contextData[ConvivaAnalyticsManager.AUTOPLAY_TYPE_KEY] ?: CONVIVA_VALUE_NA)
            )
            // The filter has already removed every null value, so the unchecked cast to non-null
            // values holds.
            @Suppress("UNCHECKED_CAST")
            return tags.filterValues { it != null } as Map<String, Any>
        }

        /**
         * Values may be null here, unlike convivaCustomTags. The category is the content tags
         * joined with the default ", ", so tags a and b give "a, b". It is null when there are no
         * content tags.
         */
        fun convivaCustomVodTags(streamElement: StreamElement): Map<String, Any?> {
            return mapOf(
                CONVIVA_VOD_PBS_TAG to streamElement.playbackScenario,
                CONVIVA_VOD_CATEGORY_TYPE to streamElement.contentTags?.tags?.joinToString(),
                CONVIVA_VOD_MED_TAG to CONVIVA_VOD_MED_VALUE,
                CONVIVA_VOD_PRT_TAG to CONVIVA_VOD_PRT_VALUE,
                CONVIVA_VOD_STATE_TAG to CONVIVA_VOD_STATE_VALUE
            )
        }
    }
}
