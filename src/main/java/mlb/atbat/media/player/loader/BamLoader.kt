/*
 * Starts playback of a game stream through a playback SDK session, or hands the stream to an
 * active cast session when one is running and the stream has video. loadStream is the entry point:
 * it stores the analytics context and then either casts or calls loadBamStreamElement. For local
 * playback, launchBamSession searches for the airing, fetches and prepares the playlist, fills the
 * stream element and opens the ad-insertion session. Only after that does setupVideoListeners
 * attach listeners that read those fields, and an optional seek follows. selectTrack runs on its
 * own later, overriding the audio track on the player's track selector. Failures during session
 * setup leave launchBamSession as MediaPlaybackException or CancellationException.
 */
package mlb.atbat.media.player.loader

import com.jalnovo.sdk.internal.configuration.PlaylistType
import com.jalnovo.sdk.media.MediaAnalyticsKey
import com.jalnovo.sdk.media.MediaItem
import com.jalnovo.sdk.media.MediaItemPlaylist
import com.jalnovo.sdk.media.adapters.exoplayer.ExoPlayerAdapter
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.trackselection.TrackSelector
import mlb.atbat.analytics.ConvivaTagUtils
import mlb.atbat.auth.BamSdkHelper
import mlb.atbat.data.datasource.toAudioTracks
import mlb.atbat.data.datasource.toMilestone
import mlb.atbat.data.model.bam.BamSearchResult
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.Airing
import mlb.atbat.domain.model.AudioTrack
import mlb.atbat.domain.model.AuthTokenProvider
import mlb.atbat.domain.model.MediaFeedType
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.dai.GoogleDaiParameters
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.media.player.BamSdkGameStreamElement
import mlb.atbat.media.player.CastManager
import mlb.atbat.media.player.MlbMediaPlayer
import mlb.atbat.media.player.listener.ConvivaAnalyticsListener
import mlb.atbat.media.player.listener.GameBitrateBufferAnalyticsListener
import mlb.atbat.media.player.listener.GameVideoAnalyticsListener
import mlb.atbat.media.player.listener.TimecodeListener
import mlb.atbat.media.player.listener.dai.GoogleDaiListenerFactory
import mlb.atbat.usecase.CurrentAccessTokenUseCase
import mlb.atbat.usecase.UserAbility
import mlb.atbat.usecase.dai.CreateGoogleDaiSessionUseCase
import mlb.atbat.usecase.dai.SetGoogleDaiSessionParamsUseCase
import org.joda.time.format.DateTimeFormat
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

/**
 * cmsId is copied into the ad-insertion parameters of every stream this loader prepares locally.
 */
class BamLoader(
    private val castManager: CastManager?,
    private val currentAccessTokenUseCase: CurrentAccessTokenUseCase,
    private val userAbility: UserAbility,
    private val bamSdkHelper: BamSdkHelper,
    private val googleDaiListenerFactory: GoogleDaiListenerFactory,
    private val setGoogleDaiSessionParams: SetGoogleDaiSessionParamsUseCase,
    private val createGoogleDaiSession: CreateGoogleDaiSessionUseCase,
    private val cmsId: String,
) : PlayerLoader() {

    /**
     * Set from the player each time a stream is loaded locally.
     */
    private var trackSelector: TrackSelector? = null
    private var currentStreamElement: BamSdkGameStreamElement? = null
    /**
     * Written first in loadStream; setupVideoListeners throws IllegalStateException if it is still
     * null.
     */
    private var videoAnalyticsContext: VideoAnalyticsContext? = null

    override suspend fun loadStream(
        mlbMediaPlayer: MlbMediaPlayer,
        streamElement: StreamElement,
        playerContext: VideoAnalyticsContext
    ) {
        videoAnalyticsContext = playerContext

        // Only BamSdkGameStreamElement is accepted; any other StreamElement fails with
        // UnexpectedError before any player or cast call.
        val bamStreamElement = streamElement as? BamSdkGameStreamElement
            ?: throw MediaPlaybackException.UnexpectedError("A stream element other than a BamSdkGameStreamElement was passed into the BamLoader", null)

        // Audio-only streams never go to cast and always play on the local player, even during a
        // cast session.
        if (castManager?.isCastSessionActive == true && !streamElement.isAudioOnly) {
            if (mlbMediaPlayer.isPlaying) mlbMediaPlayer.pausePlayer()
            castManager.castMlbTvVideo(
                bamStreamElement,
                when {
                    // Branches are checked in order: a nonzero local position wins, so switching
                    // to cast at 120000 resumes the cast there; a live stream with no resume
                    // position uses the live sentinel; any resume position, including on live
                    // streams, comes next; otherwise playback starts from 0.
                    mlbMediaPlayer.currentPlaybackPosition != 0L -> mlbMediaPlayer.currentPlaybackPosition
                    streamElement.isLive && bamStreamElement.resumePosition == null -> START_FROM_lIVE
                    bamStreamElement.resumePosition != null -> bamStreamElement.resumePosition!!
                    else -> START_FROM_BEGINNING
                }
            )
        }
        else {
            // Set before loading so the player starts on its own once the prepared media is ready.
            mlbMediaPlayer.player.playWhenReady = true
            loadBamStreamElement(mlbMediaPlayer, bamStreamElement)
        }
    }

    /**
     * Acts only on a DefaultTrackSelector. Each audio renderer is searched for a group whose id
     * equals the track's renditionName. When no renderer info is mapped, the loop runs zero times
     * and the unchanged parameters are set again.
     */
    override fun selectTrack(audioTrack: AudioTrack, mlbMediaPlayer: MlbMediaPlayer) {
        val player = mlbMediaPlayer.player
        val trackSelector = player.trackSelector
        if (trackSelector is DefaultTrackSelector) {
            val mappedTrackInfo = trackSelector.currentMappedTrackInfo
            val parameters = trackSelector.parameters
            val trackSelectionParametersBuilder = parameters.buildUpon()
            val rendererCount = mappedTrackInfo?.rendererCount ?: 0
            for (rendererIndex in 0 until rendererCount) {
                val trackType = mappedTrackInfo?.getRendererType(rendererIndex)
                if (trackType == C.TRACK_TYPE_AUDIO) {
                    // The non-null assertion holds because rendererCount was nonzero, so
                    // mappedTrackInfo was present.
                    val trackGroups = mappedTrackInfo!!.getTrackGroups(rendererIndex)
                    // If no group matches, the return leaves the whole method, so no parameters
                    // are applied, including overrides built for earlier renderers.
                    val trackGroup = findTrackGroup(
                        audioTrack.renditionName.orEmpty(),
                        trackGroups
                    ) ?: return

                    Timber.d("Setting audio track to ${trackGroup.id}")
                    // The override picks track index 0 of the matched group and replaces any
                    // existing audio-type override. The renderer is re-enabled in case it had been
                    // turned off.
                    trackSelectionParametersBuilder
                        .clearOverride(trackGroup)
                        .setRendererDisabled(rendererIndex, false)
                        .setOverrideForType(
                            TrackSelectionOverride(trackGroup, listOf(0))
                        )
                }
            }
            trackSelector.setParameters(trackSelectionParametersBuilder)
        }
    }

    /**
     * Linear scan that returns the first group with an equal id, or null. An empty search id
     * matches only a group whose id is also empty.
     */
    private fun findTrackGroup(
        searchId: String,
        trackGroupArray: TrackGroupArray,
    ): TrackGroup? {
        for (i in 0 until trackGroupArray.length) {
            if (trackGroupArray[i].id == searchId)
                return trackGroupArray[i]
        }
        return null
    }

    private suspend fun loadBamStreamElement(
        mlbMediaPlayer: MlbMediaPlayer,
        bamStreamElement: BamSdkGameStreamElement
    ) {
        // Order matters: launchBamSession fills activeUrl, the ad-insertion session and other
        // stream fields before setupVideoListeners hands the element to the listeners.
        trackSelector = mlbMediaPlayer.player.trackSelector
        currentStreamElement = bamStreamElement
        launchBamSession(mlbMediaPlayer, bamStreamElement)
        if (!bamStreamElement.isAudioOnly) {
            setupVideoListeners(mlbMediaPlayer, bamStreamElement)
        }

        // No seek happens without a resume position. Audio-only live streams seek to 0. A resume
        // position of 0 becomes broadcastStartPosition, so with 30000 the seek goes to 30000, and
        // it stays 0 when that is null. Any other value is used as is.
        bamStreamElement.resumePosition?.let { position ->
            val broadcastPosition: Long? = when {
                bamStreamElement.isAudioOnly && bamStreamElement.isLive -> 0L
                position == 0L -> bamStreamElement.broadcastStartPosition
                else -> null
            }
            Timber.i("[MLBTV] Broadcast: $broadcastPosition")
            mlbMediaPlayer.seekToPosition(broadcastPosition ?: position)
        }
    }

    /**
     * Every step runs inside one try, so a failure at any point, including a null content URL or
     * an unparsable start date, ends in the same mapping in the catch.
     */
    private suspend fun launchBamSession(
        mlbMediaPlayer: MlbMediaPlayer,
        bamStreamElement: BamSdkGameStreamElement,
    ) {
        try {
            // The cast throws if the player is not an ExoPlayer. The catch below maps that failure
            // like any other.
            val adapter = ExoPlayerAdapter(
                player = mlbMediaPlayer.player as ExoPlayer,
                dataSourceFactory = mlbMediaPlayer.httpDataSourceFactory,
                bandwidthMeter = mlbMediaPlayer.bandwidthMeter,
            )

            val session = bamSdkHelper.createPlaybackSession(
                exoPlayerAdapter = adapter,
            )

            // Fall back to the anonymous ability when there is no signed-in user
            val authTokenProvider: AuthTokenProvider =
                currentAccessTokenUseCase()?.accessToken?.let {
                    Timber.d("[BAMSTATE] has current user: ${it.baseToken}")
                    it
                } ?: run {
                    Timber.d("[BAMSTATE] NO USER")
                    userAbility.getAbilityNone()
                }

            // The search is keyed by gamePk; the airing extension then picks the entry for this
            // element's mediaId.
            val airing = bamSdkHelper.search(
                bamStreamElement.gamePk,
                authTokenProvider,
            ).airing(bamStreamElement)

            // Set the audio tracks before the media item is fetched.
            val audioTracks = airing.audioTracks
            Timber.d("[BAMSTATE] airing $airing")
            // The audio tracks and the prepared element reach the player before the playlist
            // fetch, so they are already in place if a later step fails.
            prepareStreamElementWithAudioTracks(audioTracks, bamStreamElement, mlbMediaPlayer)

            val mediaPlaylist = bamSdkHelper.fetch(
                mediaDescriptor = airing,
                authTokenProvider = authTokenProvider,
            )
            Timber.d("[BAMSTATE] mediaItem $mediaPlaylist")

            // A complete playlist, with no extra data.
            val bamPlaylist: MediaItemPlaylist = session.prepare(
                mediaItem = mediaPlaylist,
                playlistType = PlaylistType.COMPLETE,
                extraData = emptyMap(),
            )
            Timber.d("[BAMSTATE] playlist $bamPlaylist")
            setStreamElementData(bamStreamElement, mediaPlaylist, bamPlaylist, airing)

            // A missing vid becomes an empty video id.
            bamStreamElement.daiParams = GoogleDaiParameters.DSS(
                cmsId = cmsId,
                videoId = bamStreamElement.vid ?: "",
            )
            // Width and height fall back to 0 when there is no player view.
            val width = mlbMediaPlayer.playerView?.width ?: 0
            val height = mlbMediaPlayer.playerView?.height ?: 0

            setGoogleDaiSessionParams(bamStreamElement, width, height)

            // getOrThrow turns a failed session result into an exception that the catch below
            // maps.
            bamStreamElement.daiSession = createGoogleDaiSession(bamStreamElement).getOrThrow()
        } catch (ex: Throwable) {
            Timber.tag("GSTREAM:DSS").d(ex, "[BAMSTATE] Returned an exception when trying to start playback")
            // Playback exceptions such as NoStreamFound and cancellations keep their type.
            // Everything else is mapped, and a null message is replaced.
            if (ex is MediaPlaybackException || ex is CancellationException) {
                throw ex
            } else {
                throw bamSdkHelper.toMediaPlaybackException(ex, ex.message
                    ?: "Unknown Message, Attempting to map to mediaPlaybackException", bamStreamElement)
            }
        }
    }

    /**
     * Requires videoAnalyticsContext from loadStream. Failing to build the ad-insertion listener
     * is only logged, and the rest of the listeners are still added without it.
     */
    private fun setupVideoListeners(
        mlbMediaPlayer: MlbMediaPlayer,
        bamStreamElement: BamSdkGameStreamElement
    ) {
        val context = videoAnalyticsContext
            ?: throw IllegalStateException("Unable to initialize listeners without an analytics context")

        // A null context data map is replaced with an empty one.
        val convivaCustomTags = ConvivaTagUtils.convivaCustomTags(
            context.parentPageName,
            context.mutableContextData ?: mutableMapOf()
        )

        googleDaiListenerFactory.create(
            scope = mlbMediaPlayer.coroutineScope,
            streamElement = bamStreamElement,
        ).onFailure {
            Timber.tag("GSTREAM:DSS")
                .e(it, "Google DAI listener not added for stream ${bamStreamElement.activeUrl}")
        }.getOrNull().let { googleDaiListener ->

            val convivaAnalyticsListener: ConvivaAnalyticsListener? =
                KoinJavaComponent.getKoin().get<ConvivaAnalyticsListener> {
                    parametersOf(
                        convivaCustomTags,
                        mlbMediaPlayer.coroutineScope
                    )
                }.apply {
                    // The Conviva listener follows the ad-insertion state only when that listener
                    // was created.
                    googleDaiListener?.let { setupDaiStateFlow(it.daiState) }
                }

            // listOfNotNull drops the ad-insertion listener when its creation failed.
            mlbMediaPlayer.addListeners(
                listOfNotNull(
                    googleDaiListener,
                    convivaAnalyticsListener,
                    KoinJavaComponent.getKoin().get<GameVideoAnalyticsListener>(),
                    KoinJavaComponent.getKoin().get<TimecodeListener>(),
                    KoinJavaComponent.getKoin().get<GameBitrateBufferAnalyticsListener>(),
                )
            )
        }

        // onPrepare is sent to every listener the player holds, not only the ones just added.
        mlbMediaPlayer.listeners.forEach {
            it.onPrepare(
                mlbExoWrapper = mlbMediaPlayer.player,
                videoSurfaceView = mlbMediaPlayer.playerView?.videoSurfaceView,
                streamElement = bamStreamElement,
                videoAnalyticsContext = videoAnalyticsContext,
            )
        }
    }

    /**
     * Picks the airing with a matching mediaId, then the first airing, and fails with
     * NoStreamFound only when the list is empty. For example, with mediaIds [a, b] and element
     * mediaId c, airing a is used.
     */
    private fun BamSearchResult.airing(streamElement: BamSdkGameStreamElement): Airing {
        return airings
            .find { it.mediaId == streamElement.mediaId }
            ?.toAiring()
            ?: airings.firstOrNull()?.toAiring()
            ?: throw MediaPlaybackException.NoStreamFound(
                error = "Airing not found",
                gamePk = streamElement.gamePk.toString(),
                mediaId = streamElement.mediaId
            )
    }

    /**
     * Missing titles, playback URLs or call-sign tags become empty strings. isLive needs both
     * state ON and product type LIVE. The start date is parsed in UTC, and a string that does not
     * fit DATE_TIME_FORMAT throws.
     */
    private fun BamSearchResult.Airing.toAiring(): Airing = Airing(
        type = Airing.AiringType.from(mediaConfig.type),
        feedType = MediaFeedType.fromString(feedType),
        mediaId = mediaId,
        eventId = eventId,
        contentId = contentId,
        title = titles.getOrNull(0)?.descriptionShort ?: "",
        uri = playbackUrls.getOrNull(0)?.href ?: "",
        callSign = airingTags.find { it.type == SOURCE_CALL_SIGN }?.value ?: "",
        feedLanguage = Airing.FeedLanguage.from(feedLanguage),
        isLive = mediaConfig.state == STATE_ON && mediaConfig.productType == PRODUCT_TYPE_LIVE,
        startDate = DateTimeFormat.forPattern(DATE_TIME_FORMAT).withZoneUTC()
            .parseDateTime(startDate),
        milestones = milestones.map { it.toMilestone() },
        captionLanguages = captionLanguages,
        audioTracks = audioTracks.toAudioTracks()
    )

    private fun setStreamElementData(
        streamElement: BamSdkGameStreamElement,
        mediaItem: MediaItem,
        bamPlaylist: MediaItemPlaylist,
        airing: Airing
    ) {
        // A null content URL throws here, and launchBamSession's catch maps it like any other
        // failure.
        val activeUrl = bamPlaylist.activeSource.primaryContent.url ?: throw RuntimeException("Content URL is null!")
        streamElement.apply {
            this.activeUrl = activeUrl
            // A missing fguid entry gives an empty string.
            fguid = mediaItem.getTrackingData(MediaAnalyticsKey.conviva).getOrDefault("fguid", "") as String
            // Only the conviva key is stored, with an empty map when the playlist has no such
            // data.
            trackingData = mapOf(
                "conviva" to bamPlaylist.getTrackingData(MediaAnalyticsKey.conviva).orEmpty()
            )
            title = airing.title
            // The language is looked up from the feed language's string form.
            defaultLanguage = Language.fromString(airing.feedLanguage.toString())
            broadcastStartPosition = airing.broadcastStartPosition()
        }
    }

    /**
     * Passes tracks to the StreamElement and hands the StreamElement
     * to the player as its prepared stream element.
     */
    private fun prepareStreamElementWithAudioTracks(
        audioTracks: List<AudioTrack>,
        streamElement: StreamElement,
        mlbMediaPlayer: MlbMediaPlayer
    ) {
        streamElement.audioTracks = audioTracks
        mlbMediaPlayer.preparedStreamElement = streamElement
    }

    companion object {
        private const val START_FROM_BEGINNING = 0L
        /**
         * Sent to cast as the start position for a live stream with no resume point.
         */
        private const val START_FROM_lIVE = -1L
        /**
         * The trailing Z is a literal, not a zone pattern, so parsing sets UTC through
         * withZoneUTC.
         */
        const val DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        const val SOURCE_CALL_SIGN = "sourceCallSign"
        const val STATE_ON = "ON"
        const val PRODUCT_TYPE_LIVE = "LIVE"
    }
}
