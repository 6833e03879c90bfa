/*
 * Starts playback of a game stream, either by handing it to an active cast session or by playing
 * it on the local player. For local play, loadStream runs a fixed sequence: it creates a playback
 * session on the server and copies its results into the stream element, builds the Conviva
 * listener, attaches the player listeners, and then starts playback. Playback first tries a DAI
 * request through streamWithAdsRequester and falls back to a plain media source if that fails. The
 * Conviva listener and the startup timing map are instance state shared across these steps and the
 * delayed startup log. selectTrack is a separate entry point that switches audio renditions on a
 * running player.
 */
package mlb.atbat.media.player.loader

import android.annotation.SuppressLint
import android.util.Log
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mlb.atbat.analytics.ConvivaTagUtils
import mlb.atbat.analytics.LoggerWrapper
import mlb.atbat.data.datasource.FOSDataSource
import mlb.atbat.data.model.fosserver.PlaybackSessionMutation
import mlb.atbat.data.model.fosserver.PlaybackSessionMutation.AdExperience
import mlb.atbat.data.model.fosserver.PlaybackSessionMutation.InitPlaybackSession
import mlb.atbat.data.model.fosserver.type.AdScenarioType
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.exception.NetworkException
import mlb.atbat.domain.model.AudioTrack
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.dai.GoogleDaiParameters
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.media.player.CastManager
import mlb.atbat.media.player.FOSGameStreamElement
import mlb.atbat.media.player.MlbMediaPlayer
import mlb.atbat.media.player.createMediaPlaybackException
import mlb.atbat.media.player.ima.StreamWithAdsRequester
import mlb.atbat.media.player.listener.ConvivaAnalyticsListener
import mlb.atbat.media.player.listener.ErrorLoggerListener
import mlb.atbat.media.player.listener.FOSHeartbeatListener
import mlb.atbat.media.player.listener.FOSStreamExpirationListener
import mlb.atbat.media.player.listener.FOSTimecodeListener
import mlb.atbat.media.player.listener.GameBitrateBufferAnalyticsListener
import mlb.atbat.media.player.listener.GameVideoAnalyticsListener
import mlb.atbat.util.StreamLoggingUtil
import org.joda.time.DateTime
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.io.IOException

/**
 * convivaAnalyticsListener, startupTimestamp and startUpTimes are replaced on each loadStream
 * call, so a second load on the same instance overwrites the first load's values.
 */
@Suppress("TooManyFunctions")
class FOSLoader(
    private val fosDataSource: FOSDataSource,
    private val castManager: CastManager?,
    internal val loggerWrapper: LoggerWrapper,
    private val streamWithAdsRequester: StreamWithAdsRequester,
) : PlayerLoader() {

    /**
     * Null until the first local load, and assigned before addListeners runs so that it can be
     * included in the listener list. It is also read by playStreamWithDaiOrFallback and by the
     * delayed startup log.
     */
    private var convivaAnalyticsListener: ConvivaAnalyticsListener? = null

    // Startup timing, logged once playback has started
    internal var startupTimestamp = System.currentTimeMillis()
    /**
     * Keys are step names and values are absolute epoch milliseconds; they become offsets from
     * startupTimestamp only when logged. The map is never cleared, so a later load overwrites the
     * same keys rather than adding new ones.
     */
    internal var startUpTimes = mutableMapOf<String, Long>()

    /**
     * The reload lambda built in addListeners also calls this, so a reload repeats the cast check
     * and creates a fresh playback session.
     */
    override suspend fun loadStream(
        mlbMediaPlayer: MlbMediaPlayer,
        streamElement: StreamElement,
        playerContext: VideoAnalyticsContext,
    ) {
        // Resetting this here makes every startup timing logged for this load relative to the
        // start of this call, not to when the object was created.
        startupTimestamp = System.currentTimeMillis()
        Timber.tag("GSTREAM:DM5")
            .i("[MLBTV] Starting Playback on ${streamElement.title} via FOSLoader")
        // This is an unchecked cast: any other StreamElement type throws ClassCastException here,
        // before casting or local playback starts.
        val streamElement = streamElement as FOSGameStreamElement

        // Audio-only streams always play locally, even while a cast session is active.
        if (castManager != null && castManager.isCastSessionActive && !streamElement.isAudioOnly) {
            if (mlbMediaPlayer.isPlaying) mlbMediaPlayer.pausePlayer()

            // Precedence example: if the local player is at 125000, that position is sent. If the
            // player is at 0 and the stream is live with no saved position, START_FROM_lIVE is
            // sent. Otherwise the saved position is sent, or START_FROM_BEGINNING if there is
            // none.
            val resumePosition =
                when {
                    mlbMediaPlayer.currentPlaybackPosition != 0L ->
                        mlbMediaPlayer.currentPlaybackPosition

                    streamElement.isLive && streamElement.resumePosition == null -> START_FROM_lIVE
                    else -> streamElement.resumePosition ?: START_FROM_BEGINNING
                }

            // A missing "away" or "home" entry is rendered by the string template as the text null
            // in the cast title.
            val awayTeamName = streamElement.teamNames["away"]
            val homeTeamName = streamElement.teamNames["home"]
            streamElement.title = "$awayTeamName @ $homeTeamName"

            castManager.castMlbTvVideo(streamElement, resumePosition)

            // casting, so nothing is played locally
            return
        }

        // after this point, we know that we will be playing locally
        mlbMediaPlayer.player.playWhenReady = true

        // This must run first because the steps that follow read what it writes into the element:
        // trackingData, url, daiParams and playbackSessionId. Any exception it throws ends
        // loadStream before listeners are attached.
        createPlaybackSession(streamElement, mlbMediaPlayer, playerContext)
        startUpTimes["playbackSession"] = System.currentTimeMillis()

        // Stored in the field, not just a local, because addListeners and
        // playStreamWithDaiOrFallback read it from there.
        convivaAnalyticsListener = setupConvivaSession(streamElement, playerContext, mlbMediaPlayer)
        startUpTimes["convivaListener"] = System.currentTimeMillis()
        addListeners(mlbMediaPlayer, playerContext)
        startPlayback(mlbMediaPlayer, streamElement, playerContext)
    }

    /**
     * Data source failures are turned into MediaPlaybackException: FOSError goes through
     * createMediaPlaybackException, and IOException and NetworkException become NetworkError with
     * different messages. Other exception types propagate unchanged.
     */
    private suspend fun createPlaybackSession(
        fosGameStreamElement: FOSGameStreamElement,
        mlbMediaPlayer: MlbMediaPlayer,
        videoAnalyticsContext: VideoAnalyticsContext,
    ) {
        try {
            val mediaId =
                fosGameStreamElement.mediaId
                    ?: throw MediaPlaybackException.NoStreamFound(
                        "Media ID is null in FOSLoader, cannot start playback without that",
                        null,
                        gamePk = fosGameStreamElement.gamePk.toString(),
                        mediaId = null,
                        streamElement = fosGameStreamElement,
                        source = MediaPlaybackException.ErrorSource.MLB,
                        type = fosGameStreamElement.toContentType(),
                        audioOnly = fosGameStreamElement.isAudioOnly,
                        videoAnalyticsContext = videoAnalyticsContext,
                    )

            // Registration happens when either id is missing, and it must come before the playback
            // call.
            if (fosDataSource.deviceId == null || fosDataSource.sessionId == null) {
                Timber.tag("GSTREAM:DM5").d("Registering device from FOSLoader")
                fosDataSource.registerDevice()
            }

            val response = fosDataSource.playback(mediaId)

            // A response without a session is treated as an unexpected error, not as a missing
            // stream.
            val playbackSession =
                response.initPlaybackSession
                    ?: throw MediaPlaybackException.UnexpectedError(
                        "Playback session data is not present",
                        null,
                        gamePk = fosGameStreamElement.gamePk.toString(),
                        mediaId = fosGameStreamElement.mediaId,
                        streamElement = fosGameStreamElement,
                        source = MediaPlaybackException.ErrorSource.MLB,
                        type = fosGameStreamElement.toContentType(),
                        audioOnly = fosGameStreamElement.isAudioOnly,
                        videoAnalyticsContext = videoAnalyticsContext,
                    )

            updateElementFromPlaybackSession(
                fosGameStreamElement,
                playbackSession,
                mlbMediaPlayer,
            )
        } catch (e: FOSDataSource.FOSError) {
            throw createMediaPlaybackException(e, fosGameStreamElement, videoAnalyticsContext)
        } catch (e: IOException) {
            throw MediaPlaybackException.NetworkError(
                "Playback session communication failure",
                e,
                gamePk = fosGameStreamElement.gamePk.toString(),
                mediaId = fosGameStreamElement.mediaId,
                streamElement = fosGameStreamElement,
                source = MediaPlaybackException.ErrorSource.MLB,
                type = fosGameStreamElement.toContentType(),
                audioOnly = fosGameStreamElement.isAudioOnly,
                videoAnalyticsContext = videoAnalyticsContext,
            )
        } catch (e: NetworkException) {
            throw MediaPlaybackException.NetworkError(
                "Playback session network failure",
                e,
                gamePk = fosGameStreamElement.gamePk.toString(),
                mediaId = fosGameStreamElement.mediaId,
                streamElement = fosGameStreamElement,
                source = MediaPlaybackException.ErrorSource.MLB,
                type = fosGameStreamElement.toContentType(),
                audioOnly = fosGameStreamElement.isAudioOnly,
                videoAnalyticsContext = videoAnalyticsContext,
            )
        }
    }

    /**
     * Copies the session result into the element. daiParams has to be assigned before the ad
     * scenario loop, because that loop writes into its extraParameters and customParameters.
     */
    private fun updateElementFromPlaybackSession(
        fosGameStreamElement: FOSGameStreamElement,
        playbackSession: InitPlaybackSession,
        mlbMediaPlayer: MlbMediaPlayer
    ) {
        // If the session has no heartbeat info, the element keeps whatever heartbeat info it
        // already had.
        playbackSession.heartbeatInfo?.let { heartbeatInfo ->
            fosGameStreamElement.heartbeatInfo =
                FOSGameStreamElement.HeartbeatInfo(
                    heartbeatUrl = heartbeatInfo.url,
                    heartbeatDelaySeconds = heartbeatInfo.interval.toLong(),
                )
        }

        // runCatching covers both a null expiration and a value that DateTime cannot parse, so
        // either case leaves expirationTime null instead of failing the load.
        fosGameStreamElement.expirationTime =
            runCatching {
                    DateTime(
                        requireNotNull(playbackSession.playback?.expiration) {
                            "The expiration time was null!"
                        }
                    )
                }
                .getOrNull()

        // The whole map is stored under the "conviva" key, and setupConvivaSession reads it back
        // under that key.
        playbackSession.trackingObj?.let { trackingObj ->
            val rawTrackingMap = rawTrackingMap(trackingObj)
            fosGameStreamElement.trackingData =
                mapOf("conviva" to rawTrackingMap)

            // copy some tracking values to first-class properties
            fosGameStreamElement.contentRestrictions = rawTrackingMap[TRACKING_KEY_CONTENT_RESTRICTIONS]
            // A key that is absent from the tracking object yields null for the matching property.
            fosGameStreamElement.assetName = rawTrackingMap[TRACKING_KEY_ASSET_NAME]
            fosGameStreamElement.fguid = rawTrackingMap[TRACKING_KEY_FGUID]
        }

        fosGameStreamElement.playbackSessionId = playbackSession.playbackSessionId

        // Null entries are dropped. If content or audioTracks is null, the element's audio tracks
        // and the player's preparedStreamElement are left unchanged.
        playbackSession.content?.audioTracks?.filterNotNull()?.let {
            prepareStreamElementWithAudioTracks(
                it,
                fosGameStreamElement,
                mlbMediaPlayer
            )
        }

        fosGameStreamElement.daiParams = playbackSession.toGoogleDaiParameters()

        // Only MIDROLL scenarios are applied. Because set replaces existing values, a later
        // midroll scenario overwrites keys written by an earlier one.
        playbackSession.adScenarios
            ?.filter { adScenario ->
                adScenario?.adScenarioType == AdScenarioType.MIDROLL
            }
            ?.forEach { adScenario ->
                adScenario?.adScenarioType?.let { scenarioType ->
                    fosGameStreamElement.daiParams?.extraParameters?.set(
                        AD_SCENARIO_TYPE_KEY,
                        scenarioType.rawValue,
                    )
                }
                adScenario?.adExperienceType?.let { experienceType ->
                    fosGameStreamElement.daiParams?.extraParameters?.set(
                        AD_EXPERIENCE_TYPE_KEY,
                        experienceType.rawValue,
                    )
                }
                // For example, adParamsObj {"a":"1","b":{"c":"2"}} sets extraParameters a=1 and
                // appends the pair (c, 2) to customParameters. Arrays and JSON nulls hit the else
                // branch and are only logged.
                val adParams = adScenario?.adParamsObj
                if (adParams != null) {
                    for (adParam in adParams.entrySet()) {
                        if (adParam.value.isJsonPrimitive) {
                            fosGameStreamElement.daiParams?.extraParameters?.set(
                                adParam.key,
                                adParam.value.asString,
                            )
                        } else if (adParam.value.isJsonObject) {
                            val kvPairList = adParam.value.asJsonObject.entrySet()
                            // Pairs are appended with add, so repeated keys across scenarios or
                            // params all stay in customParameters.
                            kvPairList.forEach { entry ->
                                fosGameStreamElement.daiParams?.customParameters?.add(
                                    Pair(
                                        entry.key,
                                        entry.value.asString
                                    )
                                )
                            }
                        } else {
                            Timber.w("Not mapping DAI param: $adParam")
                        }
                    }
                }
            }

        // These are copied last. When playback is absent, both become null.
        fosGameStreamElement.url = playbackSession.playback?.url
        fosGameStreamElement.cdnToken = playbackSession.playback?.token
    }

    /**
     * Builds the tag map in three layers. The VOD tags come first, and the page tags are added
     * with plus, which keeps the right-hand value when a key appears in both. Tracking values are
     * added only for keys still absent. For example, if the page tags already hold assetName, a
     * tracking assetName is ignored.
     */
    private fun setupConvivaSession(
        fosGameStreamElement: FOSGameStreamElement,
        videoAnalyticsContext: VideoAnalyticsContext,
        mlbMediaPlayer: MlbMediaPlayer
    ): ConvivaAnalyticsListener {
        // Add the conviva tracking data for keys that are not already set
        val convivaTags =
            (ConvivaTagUtils.convivaCustomVodTags(fosGameStreamElement) +
                ConvivaTagUtils.convivaCustomTags(
                    videoAnalyticsContext.parentPageName ?: "",
                    videoAnalyticsContext.contextData,
                )).toMutableMap().apply {
                    (fosGameStreamElement.trackingData["conviva"] as Map<String, Any>?)
                        ?.forEach {
                            if (!containsKey(it.key)) {
                                this[it.key] = it.value
                            }
                        }
                }

        // The player's coroutineScope is passed to the listener along with the merged tags.
        return KoinJavaComponent.getKoin()
            .get<ConvivaAnalyticsListener> { parametersOf(convivaTags, mlbMediaPlayer.coroutineScope) }
    }

    /**
     * convivaAnalyticsListener is the only nullable entry here, so listOfNotNull only ever drops
     * that one.
     */
    private fun addListeners(
        mlbMediaPlayer: MlbMediaPlayer,
        videoAnalyticsContext: VideoAnalyticsContext,
    ) {
        // The reload lambda is given to the expiration listener. It launches a full loadStream in
        // the player's scope and returns that Job.
        val reload: (StreamElement) -> Job = {
            mlbMediaPlayer.coroutineScope.launch {
                loadStream(
                    mlbMediaPlayer,
                    it,
                    videoAnalyticsContext,
                )
            }
        }

        mlbMediaPlayer.addListeners(
            listOfNotNull(
                convivaAnalyticsListener,
                KoinJavaComponent.getKoin().get<FOSHeartbeatListener> { parametersOf(mlbMediaPlayer.coroutineScope) },
                KoinJavaComponent.getKoin().get<FOSStreamExpirationListener> { parametersOf(reload) },
                KoinJavaComponent.getKoin().get<GameVideoAnalyticsListener>(),
                KoinJavaComponent.getKoin().get<FOSTimecodeListener>(),
                KoinJavaComponent.getKoin().get<GameBitrateBufferAnalyticsListener>(),
                KoinJavaComponent.getKoin().get<ErrorLoggerListener>()
            )
        )
    }

    /**
     * Every listener gets onPrepare followed by onNoAdsServed, and this happens before any DAI
     * request is made.
     */
    private suspend fun startPlayback(
        mlbMediaPlayer: MlbMediaPlayer,
        fosGameStreamElement: FOSGameStreamElement,
        videoAnalyticsContext: VideoAnalyticsContext,
    ) {
        startUpTimes["daiMediaSource"] = System.currentTimeMillis()
        mlbMediaPlayer.listeners.forEach {
            it.onPrepare(
                mlbMediaPlayer.player,
                mlbMediaPlayer.playerView?.videoSurfaceView,
                fosGameStreamElement,
                videoAnalyticsContext
            )

            it.onNoAdsServed()
        }

        mlbMediaPlayer.player.playWhenReady = true
        mlbMediaPlayer.player.prepare()

        startUpTimes["startPlayback"] = System.currentTimeMillis()

        // Position examples: with no resume point and broadcastStartPosition 45, the start is
        // 45000. A live audio-only stream with a resume point starts at 0. A resume point of 0
        // with broadcastStartPosition 45 gives 45000, or 0 if there is no broadcast start. A
        // resume point of 90000 is used as is.
        val point = fosGameStreamElement.resumePosition
        if (point == null) {
            playStreamWithDaiOrFallback(
                fosGameStreamElement,
                mlbMediaPlayer,
                startingPosition = fosGameStreamElement.broadcastStartPosition?.let { it * 1000 },
            )
        } else {
            val streamPositionOverride =
                when {
                    fosGameStreamElement.isAudioOnly && fosGameStreamElement.isLive -> 0L
                    // Start from the broadcast start when the watch position is zero
                    point == 0L -> fosGameStreamElement.broadcastStartPosition?.let { it * 1000 }
                    else -> null
                }

            val position = streamPositionOverride ?: point
            Timber.i("[MLBTV] Starting broadcast with position: $position")

            playStreamWithDaiOrFallback(fosGameStreamElement, mlbMediaPlayer, position)
        }

        // Logged after a fixed 2 second delay. Each entry is relative to startupTimestamp, which
        // is reset at the start of each load. For example, a start of 1000 and a
        // playbackSession time of 1450 log "playbackSession: 450".
        mlbMediaPlayer.coroutineScope.launch {
            delay(2000)
            val startupTimeDiffs =
                startUpTimes.map { "${it.key}: ${it.value - startupTimestamp}" }.joinToString()
            val logMessage =
                "Started playback in $startupTimeDiffs " +
                    "mlb_session_id:[${fosGameStreamElement.playbackSessionId}], " +
                    "conviva_id:[${convivaAnalyticsListener?.getSessionId()}], " +
                    "dai_session:[${fosGameStreamElement.daiSession?.streamId}]"
            // The "tag" entry is added after the logger map, so it replaces any "tag" value that
            // the map already holds.
            loggerWrapper.log(
                priority = Log.INFO,
                message = logMessage,
                throwable = null,
                attributes = with(StreamLoggingUtil) {
                    fosGameStreamElement.getLoggerMap(videoAnalyticsContext = videoAnalyticsContext)
                } + mapOf("tag" to "GSTREAM:DM5"),
            )
        }
    }

    /**
     * Only a DefaultTrackSelector is handled. If no track info is mapped yet, the loop runs zero
     * times and the unchanged parameters are set again. Each audio renderer gets an override that
     * picks track 0 of the group whose id equals the rendition name.
     */
    override fun selectTrack(
        audioTrack: AudioTrack,
        mlbMediaPlayer: MlbMediaPlayer
    ) {
        val trackSelector = mlbMediaPlayer.player.trackSelector
        if (trackSelector !is DefaultTrackSelector) return
        val currentMappingTrackInfo = trackSelector.currentMappedTrackInfo
        val audioTrackSelectionParameters =
            trackSelector.parameters.buildUpon()
        for (rendererIndex in 0 until (currentMappingTrackInfo?.rendererCount ?: 0)) {
            if (currentMappingTrackInfo?.getRendererType(rendererIndex) == C.TRACK_TYPE_AUDIO) {
                val trackGroups = currentMappingTrackInfo.getTrackGroups(rendererIndex)
                // If any audio renderer lacks a matching group, the method returns without
                // applying any of the parameters built so far.
                val audioTrackTracGroup =
                    findTrackGroup(audioTrack.renditionName ?: "", trackGroups) ?: return

                Timber.tag("GSTREAM:DM5").d("Setting audio track to ${audioTrackTracGroup.id}")

                /**
                 * Replaces the audio override in the selection parameters with the
                 * selected track group.
                 */

                with(audioTrackSelectionParameters) {
                    clearOverride(audioTrackTracGroup)
                    // The renderer is re-enabled so that the override takes effect even if audio
                    // had been disabled for it.
                    setRendererDisabled(rendererIndex, false)
                    setOverrideForType(
                        TrackSelectionOverride(audioTrackTracGroup, listOf(0)),
                    )
                }
            }
        }

        // The parameters are applied once, after every renderer has been visited.
        trackSelector.setParameters(audioTrackSelectionParameters)
    }

    /**
     * A linear scan that returns the first group whose id matches exactly, or null if none does.
     */
    private fun findTrackGroup(searchId: String, trackGroupArray: TrackGroupArray): TrackGroup? {
        for (i in 0 until trackGroupArray.length) {
            if (trackGroupArray.get(i).id == searchId) {
                return trackGroupArray.get(i)
            }
        }
        return null
    }

    /**
     * Every key of the object appears in the result. Any value whose asString throws, such as a
     * nested object or array, is logged and mapped to an empty string.
     */
    @SuppressLint("TimberTagLength")
    private fun rawTrackingMap(tracking: JsonObject): Map<String, String> {
        return tracking.keySet().associateWith { key ->
            try {
                tracking.get(key).asString
            } catch (e: Throwable) {
                Timber.tag("GSTREAM:DM5").i(e, "Unable to get $key as a string")
                ""
            }
        }
    }

    /**
     * Replaces the element's audio track list and also marks this element as the player's
     * preparedStreamElement.
     */
    private fun prepareStreamElementWithAudioTracks(
        audioTracks: List<PlaybackSessionMutation.AudioTrack>,
        fosGameStreamElement: StreamElement,
        mlbMediaPlayer: MlbMediaPlayer
    ) {
        fosGameStreamElement.audioTracks =
            audioTracks.map {
                AudioTrack(
                    name = it.name,
                    renditionName = it.renditionName,
                    language = Language.fromString(it.language),
                    type = AudioTrack.AudioTrackType.fromString(it.trackType),
                )
            }
        mlbMediaPlayer.preparedStreamElement = fosGameStreamElement
    }

    /**
     * Only the first identifier with a matching name is checked. A blank value becomes null, which
     * makes toGoogleDaiParameters treat that identifier as missing.
     */
    private fun parseAdEngineIdentifier(
        adExperience: AdExperience,
        key: String,
    ): String? {
        return adExperience.adEngineIdentifiers?.firstOrNull { it?.name == key }?.value?.ifBlank {
            null
        }
    }

    /**
     * Any failure inside the block, including one thrown from setupAdTracking, triggers the plain
     * media source fallback. CancellationException is rethrown so that coroutine cancellation
     * still propagates.
     */
    private suspend fun playStreamWithDaiOrFallback(
        fosGameStreamElement: FOSGameStreamElement,
        mlbMediaPlayer: MlbMediaPlayer,
        startingPosition: Long?
    ) {
        // Try to set up DAI
        runCatching {
            streamWithAdsRequester.requestAndPlay(
                mlbMediaPlayer,
                fosGameStreamElement,
                startingPosition,
            )

            // Set up ad tracking with the AdsLoader if available
            val adsLoader = streamWithAdsRequester.adsLoader
            val convivaListener = convivaAnalyticsListener
            if (adsLoader != null && convivaListener != null) {
                convivaListener.setupAdTracking(adsLoader)
            } else {
                Timber.w("AdsLoader is null, ad tracking disabled")
            }
        }.onFailure { streamElementError ->
            if (streamElementError is CancellationException) throw streamElementError
            // Fall back to non-DAI playback
            mlbMediaPlayer.player.setMediaSource(getMediaSource(mlbMediaPlayer, fosGameStreamElement))
            // A null starting position seeks to 0.
            mlbMediaPlayer.seekToPosition(startingPosition ?: 0L)
        }
    }

    /**
     * Pairs the CDN token with the header-style key, or gives null when there is no token.
     */
    private fun InitPlaybackSession.toToken(): Pair<String, String>? {
        return playback?.token?.let { PLAYBACK_TOKEN_KEY to it }
    }

    /**
     * Cases are checked in order. Ads disabled, or no adExperience at all, gives Unavailable. An
     * asset key gives StandaloneLive. A cmsId and videoId together give StandaloneArchived.
     * Anything else gives Unavailable. For example, ads enabled with a blank assetKey, cmsId "a"
     * and videoId "b" yields StandaloneArchived("a", "b", token).
     */
    private fun InitPlaybackSession.toGoogleDaiParameters(): GoogleDaiParameters {

        val adExperience = adExperience
        val isEnabled = adExperience?.adsEnabled ?: false

        val assetKey =
            adExperience?.let { parseAdEngineIdentifier(it, AD_EXPERIENCE_KEY_ASSET_KEY) }
        val cmsId = adExperience?.let { parseAdEngineIdentifier(it, AD_EXPERIENCE_KEY_CMS_ID) }
        val videoId = adExperience?.let { parseAdEngineIdentifier(it, AD_EXPERIENCE_KEY_VIDEO_ID) }

        val token = toToken()

        return when {
            !isEnabled ->
                GoogleDaiParameters.Unavailable(
                    reason = MediaPlaybackException.GenericError("Ads are disabled", null),
                    fallbackUrl = playback?.url,
                )

            assetKey != null -> GoogleDaiParameters.StandaloneLive(assetKey, token)

            cmsId != null && videoId != null ->
                GoogleDaiParameters.StandaloneArchived(cmsId, videoId, token)

            else ->
                GoogleDaiParameters.Unavailable(
                    reason =
                        MediaPlaybackException.GameStreamDataError(
                            "Ad engine identifiers not available",
                            null,
                        ),
                    fallbackUrl = playback?.url,
                )
        }
    }

    private companion object {
        const val TRACKING_KEY_CONTENT_RESTRICTIONS = "contentRestrictions"
        const val TRACKING_KEY_ASSET_NAME = "assetName"
        const val TRACKING_KEY_FGUID = "fguid"
        private const val AD_SCENARIO_TYPE_KEY = "AdScenarioType"
        const val AD_EXPERIENCE_KEY_ASSET_KEY = "assetKey"
        const val AD_EXPERIENCE_KEY_CMS_ID = "cmsId"
        const val AD_EXPERIENCE_KEY_VIDEO_ID = "videoId"
        private const val AD_EXPERIENCE_TYPE_KEY = "AdExperienceType"
        const val PLAYBACK_TOKEN_KEY = "x-cdn-token"

        /**
         * Used only in the cast branch of loadStream, as the resume position sent to
         * castMlbTvVideo.
         */
        private const val START_FROM_lIVE = -1L
        private const val START_FROM_BEGINNING = 0L
    }
}
