/*
 * Reports media player activity to a Conviva analytics manager, keeping at most one session open
 * per listener. onPrepare closes any earlier session and merges custom tags, stream fields, user
 * and platform info, content-type strings and the stream's tracking data into tags. It then opens
 * a session, and its id gates every later report. For server-side inserted ads, ID3 text frames
 * from onMetadata are combined in the player scope with DAI pod metadata and matched to ads, which
 * are reported as ad starts and break ends. lastState records the last lifecycle step, so onStop
 * ends the session only after a pause, an error or an earlier stop.
 */
package mlb.atbat.media.player.listener

import android.view.View
import com.conviva.sdk.ConvivaSdkConstants.AdPlayer
import com.conviva.sdk.ConvivaSdkConstants.AdPosition
import com.conviva.sdk.ConvivaSdkConstants.AdType
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import mlb.atbat.analytics.ConvivaAnalyticsManager
import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.core.R
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.enumerable.MediaContentType
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.MediaFeedType
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.dai.PodMetadata
import mlb.atbat.domain.model.dai.PodMetadata.AdMetadata
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.model.media.MediaContentTags
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.media.player.MlbExoWrapper
import mlb.atbat.media.player.listener.dai.GoogleDaiListener.DaiState
import mlb.atbat.usecase.CurrentUserInfo
import mlb.atbat.usecase.ResourceById
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * When id is null (before onPrepare or after the session stops), every report and ad call is
 * skipped.
 */
@OpenForTesting
class ConvivaAnalyticsListener(
    private val customTags: Map<String, Any> = emptyMap(),
    private val currentUserInfo: CurrentUserInfo,
    private val resourceById: ResourceById,
    private val platform: String,
    private val playerCoroutineScope: CoroutineScope?,
) : MediaPlayerListener, KoinComponent {

    /**
     * Player id from createAnalyticsSession; set at the end of onPrepare and cleared by
     * stopAnalyticsSession.
     */
    var id: Int? = null
        protected set
    /**
     * Tag map sent with each playback request; DAI ad maps also read stream URL, live flag and
     * fguid from it.
     */
    var tags: Map<String, Any?> = emptyMap()
        protected set

    val analyticsManager: ConvivaAnalyticsManager by inject()

    //region DAI handling
    val currentAdFrame = MutableStateFlow<TextInformationFrame?>(null)
    /**
     * Collector for the DAI combine; replaced on every setupDaiStateFlow call.
     */
    private var daiStateFlowJob: Job? = null
    /**
     * Ad last matched from an ID3 frame; while non-null, play, pause and buffer callbacks report
     * ad events.
     */
    var lastAdMeta: AdMetadata? = null
    //endregion

    private var lastState = Player.STATE_ENDED

    /**
     * Only works after onPrepare has set id; otherwise it just logs a warning.
     */
    fun setupAdTracking(adsLoader: AdsLoader) {
        id?.let {
            analyticsManager.addAdsLoader(it, adsLoader)
        } ?: Timber.w("Video ID is null, cannot start ad tracking")
    }

    fun setupDaiStateFlow(daiState: StateFlow<DaiState>) {
        // Cancel the earlier collector so two collectors never report the same ad twice.
        if (daiStateFlowJob?.isActive == true) {
            daiStateFlowJob?.cancel()
            daiStateFlowJob = null
        }
        // With a null playerCoroutineScope nothing is collected and the job stays null.
        daiStateFlowJob = playerCoroutineScope?.launch {
            // combine runs the handler whenever either the frame or the DAI state changes, so new
            // pod metadata re-matches the current frame; collect just drains the results.
            daiState.combine(currentAdFrame) { state, currentFrame ->
                handleDaiMetadataFrameChange(currentFrame, state.podMetadata)
            }.collect()
        }
    }

    fun getSessionId(): Int? = id?.let { analyticsManager.getSession(it)?.sessionId }

    override fun onPrepare(
        mlbExoWrapper: MlbExoWrapper,
        videoSurfaceView: View?,
        streamElement: StreamElement?,
        videoAnalyticsContext: VideoAnalyticsContext?
    ) {
        // Ends any open session first, so a second onPrepare does not leave the earlier session
        // running.
        stopAnalyticsSession()
        val trackingData = streamElement?.trackingData?.get(TRACKING_TAG) ?: emptyMap()
        val newTags = mapOf(
            "Conviva.streamUrl" to streamElement?.streamUri,
            "Conviva.isLive" to streamElement?.isLive,
            "Conviva.playerName" to "ExoPlayer",
            "Conviva.viewerId" to currentUserInfo.get()?.uid,
            "Conviva.assetName" to when {
                // A game stream's own asset name wins; otherwise a formatted title is used if
                // tracking data has no asset name, else vid, which the tracking data's asset name
                // then overrides in the merge.
                streamElement is GameStreamElement && !streamElement.assetName.isNullOrBlank() -> streamElement.assetName
                trackingData["Conviva.assetName"] == null -> streamElement?.formatTitle()
                else -> streamElement?.vid
            },
        )

        val miscInfo = mapOf(
            USER_ID to currentUserInfo.get()?.uid,
            PLATFORM_KEY to platform,
            CONVIVA_SESSION_ID_KEY to streamElement?.fguid
        )

        val contentType = streamElement?.toContentType() ?: MediaContentType.UNKNOWN

        val productInfo = mapOf(
            "contentType" to contentType.convertContentType(),
            "productType" to contentType.convertProductType(),
            "categoryType" to contentType.convertCategoryType(streamElement?.contentTags)
        )

        // On duplicate keys the right-hand map wins, so tracking data overrides the product, misc,
        // stream and custom tags, in that order.
        tags = customTags + newTags + miscInfo + productInfo + trackingData

        val playerId = analyticsManager.createAnalyticsSession(mlbExoWrapper)
        analyticsManager.reportPlaybackRequested(playerId, tags)

        // id is set only after the playback request, so DAI handling stays inactive until the
        // session exists.
        id = playerId

        // Buffering is not IDLE or ENDED, so an onStop before playback begins leaves the new
        // session open.
        lastState = Player.STATE_BUFFERING
    }

    override fun onReady() {
        lastState = Player.STATE_READY
        super.onReady()
    }

    override fun onMetadata(metadata: Metadata, playerPosition: Long) {
        // Only the first metadata entry is checked; a non-text frame emits null, which the DAI
        // handler treats as no ad.
        currentAdFrame.tryEmit(metadata[0] as? TextInformationFrame)
    }

    /**
     *  Listens for ID3 frame changes to find out when a DAI (server-side Google IMA) ad begins and ends.
     *  The current ad is looked up in the pod metadata from the Google DAI stream manager.
     */
    internal fun handleDaiMetadataFrameChange(currentFrame: TextInformationFrame?, podMetadata: PodMetadata?) {
        val currentAdMetadata = currentFrame?.let { frame ->
            findAdMetadata(frame, podMetadata)
        }
        // Example: with lastAdMeta A, a frame matching A changes nothing, a frame matching nothing
        // ends the break and re-requests content playback, and a frame matching B reports B as a
        // new ad.
        if (currentAdMetadata == null || lastAdMeta?.id == currentAdMetadata.id) {
            //we have no new ad, check last ad
            if (lastAdMeta != null && currentAdMetadata == null) {
                id?.let {
                    analyticsManager.reportAdBreakEnded(it)
                    analyticsManager.reportPlaybackRequested(it, tags)
                }
            }
            lastAdMeta = currentAdMetadata
            return
        }
        // The third argument is true only for the first ad after content, i.e. when no ad was
        // active.
        id?.let {
            val map = buildAnalyticsMap(currentAdMetadata, podMetadata)
            //report new ad
            analyticsManager.trackAd(it, map, lastAdMeta == null, AdType.SERVER_SIDE)
        }
        lastAdMeta = currentAdMetadata
    }

    /**
     * Keeps the prefixes whose key appears in the frame's values, takes the first one's adIndex
     * and looks that ad up in the pod.
     */
    private fun findAdMetadata(frame: TextInformationFrame, podMetadata: PodMetadata?): AdMetadata? {
        //look for the active ad break event prefix, and get its metadata
        return podMetadata?.adEventPrefixes
            ?.filter { frame.values.contains(it.key) }
            ?.values
            ?.firstOrNull()
            ?.let { prefix ->
                try {
                    // An adIndex outside the pod's ad list is logged and treated as no ad.
                    podMetadata.ads[prefix.adIndex]
                } catch (e: IndexOutOfBoundsException) {
                    Timber.w("[CONVIVA] could not find info for ad! current ad prefix: $prefix")
                    null
                }
            }
    }

    //builds the Conviva ad tags for a DAI ad
    private fun buildAnalyticsMap(currentAdMetadata: AdMetadata, podMetadata: PodMetadata?): Map<String, Any?> =
        mapOf(
            "c3.ad.id" to currentAdMetadata.id,
            "streamId" to tags["conid"],
            "Conviva.assetName" to "[${currentAdMetadata.id}]: ${currentAdMetadata.title}",
            "Conviva.streamUrl" to tags["Conviva.streamUrl"],
            "Conviva.isLive" to tags["Conviva.isLive"],
            "Conviva.duration" to when (currentAdMetadata.duration.toInt()) {
                //an ad with a duration of 0 is reported as 0
                0 -> 0
                else -> currentAdMetadata.duration.toInt()
            },
            "Conviva.playertype" to AdPlayer.CONTENT.toString(),
            "c3.ad.adStitcher" to currentAdMetadata.system,
            CONVIVA_SESSION_ID_KEY to tags["fguid"],
            "c3.ad.creativeId" to (currentAdMetadata.creativeId?.takeIf { it.isNotEmpty() } ?: "NA"),
            "c3.ad.firstCreativeId" to (podMetadata?.ads?.first()?.creativeId?.takeIf { it.isNotEmpty() } ?: "NA"),
            "c3.ad.technology" to AdType.SERVER_SIDE,
            "c3.ad.adStitcher" to "Google DAI",
            "Conviva.podPosition" to AdPosition.MIDROLL,
            "c3.ad.mediaFileApiFramework" to "NA",
            "c3.ad.isSlate" to "false")

    /**
     * Besides ad events, sets READY so a later onStop will not end the session.
     */
    override fun onStartPlayback() {
        if (lastAdMeta != null) {
            id?.let { analyticsManager.reportAdPlaying(it) }
        }
        lastState = Player.STATE_READY
    }

    /**
     * IDLE lets the next onStop end the session.
     */
    override fun onPause() {
        if (lastAdMeta != null) {
            id?.let { analyticsManager.reportAdPaused(it) }
        }
        lastState = Player.STATE_IDLE
    }

    override fun onBuffer() {
        if (lastAdMeta != null) {
            id?.let { analyticsManager.reportAdBuffering(it) }
        }
        lastState = Player.STATE_BUFFERING
    }

    /**
     * Sets ENDED before onStop so its state check passes and the session is released after the
     * error report.
     */
    override fun onPlayerError(error: MediaPlaybackException) {
        id?.let {
            analyticsManager.reportPlaybackError(error.message ?: "Unknown playback Error", it)
        }
        lastState = Player.STATE_ENDED
        onStop()
    }

    override fun onStop() {
        // An Unconfined launch runs at once on the caller until its first suspension, and this
        // body never suspends, so the check sees the state from before this call. Example: after
        // onPause (IDLE) the session ends; after onStartPlayback (READY) it stays open.
        CoroutineScope(Dispatchers.Unconfined).launch {
            if (lastState == Player.STATE_IDLE || lastState == Player.STATE_ENDED) {
                stopAnalyticsSession()
            }
        }
        lastState = Player.STATE_ENDED
    }

    /**
     * Unlike onStop, ends the session whatever the last state was.
     */
    override fun onDestroy() {
        CoroutineScope(Dispatchers.Unconfined).launch {
            stopAnalyticsSession()
        }
        super.onDestroy()
    }

    /**
     * Reports the end and releases the session, then resets the per-session state. Emitting a null
     * frame makes the DAI combine re-run with no ad, and because lastAdMeta is already cleared, no
     * break end is reported.
     */
    private fun stopAnalyticsSession(){
        id?.let {
            analyticsManager.reportPlaybackEnded(it)
            analyticsManager.release(it)
            id = null
            tags = emptyMap()
            lastAdMeta = null
            currentAdFrame.tryEmit(null)
        }
        lastState = Player.STATE_ENDED
    }

    /**
     * Archived and live content get a composed title; other types fall back to vid.
     */
    private fun StreamElement.formatTitle() = when (toContentType()) {
        MediaContentType.ARCHIVED, MediaContentType.LIVE -> formatMlbTvTitle(this as GameStreamElement)
        else -> vid
    }

    /**
     * Example: a home video feed in English gives "title | Home | VIDEO | en".
     */
    private fun formatMlbTvTitle(streamElement: GameStreamElement): String {
        val feedType = streamElement.getFeedType()
        val isAudio = if (streamElement.isAudioOnly) AUDIO else VIDEO
        val language = streamElement.defaultLanguage.getLanguage()
        return listOf(streamElement.title, feedType, isAudio, language).joinToString(" | ")
    }

    /**
     * UNKNOWN yields a null contentType tag.
     */
    private fun MediaContentType.convertContentType() = when (this) {
        MediaContentType.ARCHIVED -> resourceById.getString(R.string.conviva_content_archived)
        MediaContentType.LIVE -> resourceById.getString(R.string.conviva_content_live)
        MediaContentType.VOD -> resourceById.getString(R.string.conviva_content_vod)
        MediaContentType.SVOD -> resourceById.getString(R.string.conviva_content_svod)
        MediaContentType.SLIVE -> resourceById.getString(R.string.conviva_content_slive)
        MediaContentType.ADHOC -> resourceById.getString(R.string.conviva_content_adhoc)
        MediaContentType.UNKNOWN -> null
    }

    private fun MediaContentType.convertProductType() = when (this) {
        MediaContentType.ARCHIVED, MediaContentType.LIVE -> resourceById.getString(R.string.conviva_product_type_game)
        else -> resourceById.getString(R.string.conviva_product_type_non_game)
    }

    /**
     * Game types use fixed category strings; others join their content tags with commas, or give
     * null without tags.
     */
    private fun MediaContentType.convertCategoryType(contentTags: MediaContentTags?) = when (this) {
        MediaContentType.ARCHIVED -> resourceById.getString(R.string.conviva_category_archived)
        MediaContentType.LIVE -> resourceById.getString(R.string.conviva_category_live)
        else -> contentTags?.tags?.joinToString(", ")
    }

    /**
     * UNKNOWN feeds are labelled National; a stream that is not a game stream gets an empty label.
     */
    private fun StreamElement.getFeedType() = when ((this as? GameStreamElement)?.feedType) {
        MediaFeedType.HOME -> HOME
        MediaFeedType.AWAY -> AWAY
        MediaFeedType.NATIONAL -> NATIONAL
        MediaFeedType.UNKNOWN -> NATIONAL
        null -> ""
    }

    /**
     * Only Spanish and English get codes; any other language or null gives an empty string.
     */
    private fun Language?.getLanguage() = this?.let {
        when (it) {
            Language.SPANISH -> SPANISH
            Language.ENGLISH -> ENGLISH
            else -> ""
        }
    }.orEmpty()

    companion object {
        const val TRACKING_TAG = "conviva"
        const val AWAY = "Away"
        const val HOME = "Home"
        const val NATIONAL = "National"
        const val USER_ID = "userid"
        const val PLATFORM_KEY = "plt"
        const val ENGLISH = "en"
        const val SPANISH = "es"
        const val VIDEO = "VIDEO"
        const val AUDIO = "AUDIO"

        // The same key is written from the stream's fguid in onPrepare and read back into DAI ad
        // maps.
        private const val CONVIVA_SESSION_ID_KEY = "fguid"
        private const val DAI_AD_PLAYBACK_FRAME_ID = "TXXX"
    }
}
