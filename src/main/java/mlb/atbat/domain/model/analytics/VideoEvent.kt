package mlb.atbat.domain.model.analytics

import mlb.atbat.domain.enumerable.MediaContentType

/**
 * Events for tracking content views.
 *
 * @param eventName [String] The name of the event.
 * @param contentId [String] The ID of the video content.
 * @param contentType [MediaContentType] The type of the video content.
 * @param contentRestrictions [String]? The restrictions for content playback.
 * @param fguid [String] The ID of the play.
 * @param slug [String] The slug of the video content.
 * @param title [String] The name of the video content.
 * @param gamePk [Int]? The ID of the game.
 * @param videoIndex [Int] The index of the video.
 * @param videoIndexTotal [Int] The total number of videos that were played.
 */
internal class VideoEvent(
    override val analyticsContext: AnalyticsContext,
    private val eventName: String,
    private val contentId: String,
    private val contentType: MediaContentType,
    private val title: String,
    private val slug: String,
    private val fguid: String = "",
    private val parentPageName: String = "",
    private val videoPlayerState: String = "",
    private val autoplayAnalyticsString: String = "",
    private val assetName: String? = null,
    private val mediaId: String? = null,
    private val contentRestrictions: String? = null,
    private val gamePk: Int? = null,
    private val videoIndex: Int = 0,
    private val videoIndexTotal: Int = 0
) : AnalyticsEvent() {

    /**
     * This is computed once, at construction. An empty parentPageName falls back to the page
     * names, so ["Home", "Video"] gives "Home : Video".
     */
    val context = parentPageName.takeIf { it.isNotEmpty() } ?: analyticsContext.orderedPageNames.joinToString(separator = " : ")

    override val orderedEventNames: List<String>
        get() = listOf(eventName)

    override val eventData: Map<String, String>
        get() {
            // These keys are always sent, even when empty. fguid defaults to "", and both indexes
            // default to "0".
            val eventDataMap = mutableMapOf(
                CONTENT_ID_KEY to contentId,
                CONTENT_TYPE_KEY to contentType.toString(),
                CONTEXT_KEY to context,
                FGUID_KEY to fguid,
                CONTENT_TITLE to title,
                VIDEO_SLUG to slug,
                VIDEO_INDEX to videoIndex.toString(),
                VIDEO_INDEX_TOTAL to videoIndexTotal.toString(),
            )
            // The autoplay, asset name, restriction and media id keys are added only when their
            // values are non-empty. Otherwise the key is left out rather than sent as "".
            if (autoplayAnalyticsString.isNotEmpty()) {
                eventDataMap[AUTOPLAY_KEY] = autoplayAnalyticsString
            }
            assetName?.let { if (it.isNotEmpty()) eventDataMap[ASSET_NAME_KEY] = it }
            // Any non-null gamePk is sent, including 0.
            gamePk?.let { eventDataMap[GAME_PK_KEY] = it.toString() }
            contentRestrictions?.let { if (it.isNotEmpty()) eventDataMap[CONTENT_RESTRICTIONS_KEY] = it }
            mediaId?.let { if (it.isNotEmpty()) eventDataMap[MEDIA_ID_KEY] = it }
            return eventDataMap
        }



    companion object {
        const val ASSET_NAME_KEY = "video.assetName"
        const val CONTENT_ID_KEY = "video.contentId"
        const val CONTENT_TYPE_KEY = "video.contentType"
        const val CONTENT_RESTRICTIONS_KEY = "video.contentRestrictions"
        const val MEDIA_ID_KEY = "video.mediaId"
        const val GAME_PK_KEY = "game.pk"
        const val CONTEXT_KEY = "video.context"
        const val CONTENT_TITLE = "video.title"
        const val FGUID_KEY = "video.fguid"
        const val AUTOPLAY_KEY = "video.autoplay"
        const val VIDEO_SLUG = "video.slug"
        const val VIDEO_PLAYER_STATE = "video.playerState"
        const val VIDEO_INDEX = "index"
        const val VIDEO_INDEX_TOTAL = "indexTotal"
    }
}
