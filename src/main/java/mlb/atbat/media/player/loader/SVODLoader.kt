/*
 * Loads a subscriber VOD stream into the media player, either through the IMA SDK ads path or
 * through the regular authenticate-then-play path. loadStream checks that the element is an
 * SVODStreamElement and that the user has the ability, stores the analytics context, and then
 * chooses a path. The regular path registers SVOD listeners, then launchFeaturedStream gets a
 * playback URL and either hands the stream to the cast manager or builds an ExoPlayer media
 * source. The stream element is shared mutable state: the methods write its url, daiParams,
 * daiSession and castableUrl as they go.
 */
package mlb.atbat.media.player.loader

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource

import mlb.atbat.analytics.ConvivaTagUtils
import mlb.atbat.data.usecase.SubscriberVodAuthUseCase
import mlb.atbat.domain.enumerable.FirebaseFeature
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.AbilityRequest
import mlb.atbat.domain.model.AudioTrack
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.dai.GoogleDaiParameters
import mlb.atbat.domain.model.media.SVODStreamElement
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.media.player.CastManager
import mlb.atbat.media.player.MlbMediaPlayer
import mlb.atbat.media.player.ima.StreamWithAdsRequester
import mlb.atbat.media.player.listener.ConvivaAnalyticsListener
import mlb.atbat.media.player.listener.VodAnalyticsListener
import mlb.atbat.media.player.listener.dai.GoogleDaiListenerFactory
import mlb.atbat.usecase.UserAbility
import mlb.atbat.usecase.config.FeatureEnabledUseCase
import mlb.atbat.usecase.dai.CreateGoogleDaiSessionUseCase
import mlb.atbat.usecase.dai.GetAdhocGoogleDaiParamsUseCase
import mlb.atbat.usecase.dai.SetGoogleDaiSessionParamsUseCase
import mlb.atbat.util.Resource

import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

import timber.log.Timber

import kotlin.coroutines.cancellation.CancellationException

class SVODLoader(
    private val castManager: CastManager?,
    private val googleDaiListenerFactory: GoogleDaiListenerFactory,
    private val subscriberVodAuthUseCase: SubscriberVodAuthUseCase,
    private val getAdhocGoogleDaiParams: GetAdhocGoogleDaiParamsUseCase,
    private val setGoogleDaiSessionParams: SetGoogleDaiSessionParamsUseCase,
    private val createGoogleDaiSession: CreateGoogleDaiSessionUseCase,
    private val isFeatureEnabled: FeatureEnabledUseCase,
    private val userAbility: UserAbility,
    private val streamWithAdsRequester: StreamWithAdsRequester,
) : PlayerLoader() {

    /**
     * Set by loadStream before any listener is built. If another method is called first it is
     * null, and the Conviva tags get an empty page name and an empty context map.
     */
    private var videoAnalyticsContext: VideoAnalyticsContext? = null

    private suspend fun getUserSvodAbility(): Boolean {
        // Passes true as the fallback argument to checkOrFallback.
        return userAbility.checkOrFallback(AbilityRequest.Svod(), true)
    }

    /**
     * Needs a non-null authUrl. Only a SUCCESS status with non-null data yields a URL, which is
     * also written to videoStream.url. SUCCESS without data throws UnableToAuthenticate. Any other
     * status rethrows the response's throwable, or a generic Exception when that is null.
     */
    suspend fun authenticate(videoStream: SVODStreamElement): String {
        val authenticationUrl = videoStream.authUrl ?: throw MediaPlaybackException.UnableToAuthenticate("SVOD authentication URL can't be null")

        val response = subscriberVodAuthUseCase.fetchPlaybackUrl(authenticationUrl)
        val authenticatedUrl = when (response.status) {
            Resource.Status.SUCCESS -> {
                response.data
                    ?: throw MediaPlaybackException.UnableToAuthenticate(
                        "No url returned",
                        authUrl = videoStream.authUrl,
                    )
            }
            else -> throw response.throwable ?: Exception("Unknown error occured with ${videoStream.authUrl}")
        }

        videoStream.url = authenticatedUrl
        return authenticatedUrl
    }

    /**
     * Fetches DAI parameters from the auth URL and sets session parameters from the player view
     * size, using 0x0 when there is no view. It then tries to create a session. Success stores the
     * session and uses its stream URL. Failure falls back to the parameters' fallback URL.
     */
    suspend fun authenticateForDai(videoStream: SVODStreamElement, mlbMediaPlayer: MlbMediaPlayer): String {
        val authenticationUrl = videoStream.authUrl ?: throw MediaPlaybackException.UnableToAuthenticate("SVOD authentication URL can't be null")

        // Authenticate to get daiUrl
        val daiParams = getAdhocGoogleDaiParams(authenticationUrl)
        videoStream.daiParams = daiParams

        setGoogleDaiSessionParams(
            videoStream,
            mlbMediaPlayer.playerView?.width ?: 0,
            mlbMediaPlayer.playerView?.height ?: 0,
        )

        // Create session to return a valid url for playback
        createGoogleDaiSession(videoStream)
            .onFailure { throwable ->
                Timber.w(throwable, "No DAI session created")
                // This assigns null unless the params are the Unavailable variant, so the check
                // below then throws.
                videoStream.url = videoStream.daiParams?.toFallbackUrl()
            }.onSuccess { session ->
                videoStream.daiSession = session
                videoStream.url = session.streamUrl
            }

        return videoStream.url
            ?: throw MediaPlaybackException.UnableToAuthenticate(
                "Unable to authenticate SVOD for DAI",
            )
    }

    suspend fun launchFeaturedStream(
        videoStream: SVODStreamElement,
        mlbMediaPlayer: MlbMediaPlayer,
    ) {
        // A null castManager counts as not casting.
        val isCasting = castManager?.isCastSessionActive == true
        // DAI is tried only when the stream is live, the DAI flag is on and no cast session is
        // active. On any failure the DAI session is cleared and plain authentication runs instead.
        val authenticatedUrl = if (videoStream.isLive && isSvodDaiEnabled() && !isCasting) {
            try {
                authenticateForDai(videoStream, mlbMediaPlayer)
            } catch (e: Exception) {
                Timber.e(e, "SVOD DAI: Unable to authenticate DAI stream")
                videoStream.daiSession = null
                authenticate(videoStream)
            }
        } else {
            authenticate(videoStream)
        }

        Timber.d("SVOD authenticatedUrl: $authenticatedUrl")
        when {
            // If device is casting, initiate cast
            isCasting -> {
                // Local playback is paused first. The current position is passed along so the cast
                // receiver starts where the local player was.
                if (mlbMediaPlayer.isPlaying) {
                    mlbMediaPlayer.pausePlayer()
                }
                videoStream.castableUrl = authenticatedUrl
                castManager?.castVideo(
                    videoStream,
                    mlbMediaPlayer.currentPlaybackPosition,
                )
            }

            else -> {
                // The HTTP data source factory comes from Koin under the "okHttpDataSource"
                // qualifier, built with this player's bandwidth meter.
                val mediaSource = DefaultMediaSourceFactory(
                    KoinJavaComponent.getKoin().get<HttpDataSource.Factory>(named("okHttpDataSource")) { parametersOf(mlbMediaPlayer.bandwidthMeter) },
                ).createMediaSource(MediaItem.fromUri(authenticatedUrl))

                // Every listener on the player is prepared with this stream and context, then told
                // no ads were served, before the source is set.
                mlbMediaPlayer.listeners.forEach {
                    it.onPrepare(
                        mlbMediaPlayer.player,
                        mlbMediaPlayer.playerView?.videoSurfaceView,
                        videoStream,
                        videoAnalyticsContext,
                    )
                    it.onNoAdsServed()
                }

                // Stream playback
                mlbMediaPlayer.player.setMediaSource(mediaSource)
                // The media source has to be set before prepare(), so that prepare loads the new
                // URL.
                mlbMediaPlayer.player.prepare()
            }
        }
    }

    /**
     * Adds only the SVOD-specific listeners and does nothing while casting. Conviva tags combine
     * the stream's VOD tags with tags from the stored analytics context. If the DAI listener can't
     * be created, it is logged and left out. In that case the Conviva listener receives a null DAI
     * state.
     */
    private fun setupListeners(
        mlbMediaPlayer: MlbMediaPlayer,
        streamElement: StreamElement,
    ) {
        // Listeners are not needed while casting
        if (castManager?.isCastSessionActive == true) {
            return
        }

        // Only listeners specific to SVOD are added here.
        // Any other listener that extends the player listener is added inside the MediaPlayer
        val convivaContentTags = ConvivaTagUtils.convivaCustomVodTags(streamElement) +
            ConvivaTagUtils.convivaCustomTags(
                videoAnalyticsContext?.parentPageName ?: "",
                videoAnalyticsContext?.mutableContextData ?: mutableMapOf(),
            )

        // Create Google DAI listener, if url is detectable
        val googleDaiListener = googleDaiListenerFactory.create(mlbMediaPlayer.coroutineScope, streamElement)
            .onFailure {
                Timber.d(it, "Google DAI listener not added for stream ${streamElement.streamUri}")
            }.getOrNull()

        // listOfNotNull drops the DAI listener when its creation failed.
        val listeners = listOfNotNull(
            googleDaiListener,
            KoinJavaComponent.getKoin().get<VodAnalyticsListener>(null, parameters = { parametersOf(videoAnalyticsContext) }),
            KoinJavaComponent.getKoin().get<ConvivaAnalyticsListener>(null, parameters = { parametersOf(convivaContentTags, googleDaiListener?.daiState, mlbMediaPlayer.coroutineScope) }),
        )
        mlbMediaPlayer.addListeners(listeners)
    }

    /**
     * The SDK path needs three things: a live stream, no active cast, and the IMA flag on. The
     * flag is only queried when the first two hold. For example, a non-live stream always takes
     * the regular path. The type and ability checks both run before any listener is added or any
     * URL is fetched.
     */
    override suspend fun loadStream(
        mlbMediaPlayer: MlbMediaPlayer,
        streamElement: StreamElement,
        playerContext: VideoAnalyticsContext,
    ) {
        // SDK flag via Firebase
        val isSdkStreamLivingEnabled = streamElement.isLive &&
            castManager?.isCastSessionActive != true &&
            isFeatureEnabled(FirebaseFeature.ENABLE_IMA_SDK_SLIVE)

        // throw exception if streamElement isn't SVOD stream
        val svodStreamElement = (streamElement as? SVODStreamElement) ?: throw Exception("Non SVOD stream element was loaded into the SVOD Loader $streamElement")

        // verify user ability before proceeding with load
        if (!getUserSvodAbility()) throw MediaPlaybackException.NoAbility("User does not have access to SVOD content")

        // This must happen before either path runs, because both read the context for analytics
        // listeners and tags.
        videoAnalyticsContext = playerContext

        if (!isSdkStreamLivingEnabled) {
            setupListeners(mlbMediaPlayer, svodStreamElement)

            launchFeaturedStream(
                svodStreamElement,
                mlbMediaPlayer = mlbMediaPlayer,
            )
        } else {
            // If the ads path throws at any point other than cancellation, including after it has
            // already added its own analytics listeners, the regular SVOD path runs next. It adds
            // its listeners again and re-authenticates from scratch.
            runCatching {
                launchLiveStreamWithAds(svodStreamElement, mlbMediaPlayer)
            }.onFailure {
                // Cancellation is rethrown so that a cancelled load does not start fallback
                // playback.
                if (it is CancellationException) throw it
                setupListeners(mlbMediaPlayer, svodStreamElement)
                launchFeaturedStream(
                    svodStreamElement,
                    mlbMediaPlayer = mlbMediaPlayer,
                )
            }
        }
    }

    /**
     * Gates the DAI attempt in launchFeaturedStream.
     */
    private fun isSvodDaiEnabled(): Boolean {
        return isFeatureEnabled(FirebaseFeature.ENABLE_VOD_DAI)
    }

    /**
     * Audio track selection is a no-op for this loader.
     */
    override fun selectTrack(audioTrack: AudioTrack, mlbMediaPlayer: MlbMediaPlayer) {
        // No-op
    }

    /**
     * Only the Unavailable variant carries a fallback URL. Every other variant gives null.
     */
    private fun GoogleDaiParameters.toFallbackUrl(): String? {
        return (this as? GoogleDaiParameters.Unavailable)?.fallbackUrl
    }

    companion object {
        /**
         * Resume position passed to requestAndPlay on the ads path.
         */
        const val START_FROM_LIVE = -1L
    }

    /**
     * Use the IMA SDK to request an ad tag, then play the stream with the server inserted ads.
     */
    suspend fun launchLiveStreamWithAds(
        svodStreamElement: SVODStreamElement,
        mlbMediaPlayer: MlbMediaPlayer,
    ) {
        // A missing auth URL throws here, before any listener is added, so the loadStream fallback
        // runs without duplicates.
        val authenticationUrl = svodStreamElement.authUrl
            ?: throw MediaPlaybackException.UnableToAuthenticate("SVOD authentication URL can't be null")

        // The DAI parameters are stored on the element before that element is passed to
        // requestAndPlay.
        val daiParams = getAdhocGoogleDaiParams(authenticationUrl)
        svodStreamElement.daiParams = daiParams

        val tags = ConvivaTagUtils.convivaCustomVodTags(svodStreamElement) +
            ConvivaTagUtils.convivaCustomTags(
                videoAnalyticsContext?.parentPageName ?: "",
                videoAnalyticsContext?.mutableContextData ?: mutableMapOf(),
            )

        val vodAnalyticsListener = KoinJavaComponent.getKoin().get<VodAnalyticsListener>(null, parameters = { parametersOf(videoAnalyticsContext) })
        // Unlike setupListeners, this Conviva listener gets no DAI state, only the tags and the
        // player's coroutine scope.
        val convivaAnalyticsListener = KoinJavaComponent.getKoin().get<ConvivaAnalyticsListener>(
            null,
            parameters = { parametersOf(tags, mlbMediaPlayer.coroutineScope) },
        )
        val listeners = listOfNotNull(
            vodAnalyticsListener,
            convivaAnalyticsListener,
        )
        mlbMediaPlayer.addListeners(listeners)

        streamWithAdsRequester.requestAndPlay(
            player = mlbMediaPlayer,
            stream = svodStreamElement,
            resumePosition = START_FROM_LIVE,
        )

        // After the request, every listener currently on the player is prepared and then told no
        // ads were served. This includes any listeners added before this call.
        mlbMediaPlayer.listeners.forEach { listener ->
            listener.onPrepare(
                mlbMediaPlayer.player,
                mlbMediaPlayer.playerView?.videoSurfaceView,
                svodStreamElement,
                videoAnalyticsContext,
            )
            listener.onNoAdsServed()
        }

        // Ad tracking is wired to Conviva only when the requester exposes an ads loader. Otherwise
        // a warning is logged and playback continues without it.
        streamWithAdsRequester.adsLoader?.also(
            convivaAnalyticsListener::setupAdTracking,
        ) ?: Timber.w("AdsLoader is null, Conviva ad tracking disabled")
    }
}
