/*
 * Casts streams to a Google Cast receiver. A public cast call stores the playback position and
 * turns the stream element into CastingParameters. The private castVideo then refreshes
 * advertising data, and loadCastData hands the load request to the current session's remote media
 * client. The parameter builders share mutable fields for advertising ID, ad tracking, audio
 * track, captions and position. Every cast-context lookup picks a receiver app ID from
 * isMlbExperience and a QA flag, then stores and applies it; onResume refreshes isMlbExperience
 * first. Failures reach the UI through castingError, and cast state events go out through
 * castEvent.
 */
package mlb.atbat.util

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import mlb.atbat.base.R
import mlb.atbat.chromecast.ExpandedControlsActivity
import mlb.atbat.data.chromecast.CastParametersFactory
import mlb.atbat.data.chromecast.CastingParameters
import mlb.atbat.data.chromecast.GameCastingParametersFactory
import mlb.atbat.domain.exception.AtBatAuthenticationException
import mlb.atbat.domain.model.Ability
import mlb.atbat.domain.model.AudioTrack
import mlb.atbat.domain.model.AuthTokenProvider
import mlb.atbat.domain.model.MlbVideoStream
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.model.media.SVODStreamElement
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.domain.model.media.VODStreamElement
import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.domain.repository.PreferencesRepository
import mlb.atbat.media.player.CastManager
import mlb.atbat.media.player.FOSGameStreamElement
import mlb.atbat.usecase.AbilitiesAvailable
import mlb.atbat.usecase.CurrentAccessTokenUseCase
import mlb.atbat.usecase.CurrentUserInfo
import mlb.atbat.usecase.MarketAdvertising
import mlb.atbat.usecase.config.ShouldUseMlbExperienceUseCase
import mlb.atbat.usecase.identity.DaiPrivacyStringUseCase
import mlb.atbat.usecase.session.EntitlementJwtTokenUseCase
import timber.log.Timber

private const val NULL_MEDIA_EXCEPTION = "Media must not be null to cast"
private const val INCOMPLETE_MEDIA_EXCEPTION = "MLB TV media must have a valid date to be cast"
private const val ABILITY_EXCEPTION = "Unable to fetch abilities for entitlement jwt."
/**
 * castMlbTvVideo posts this constant; the private castVideo writes the same text as a literal.
 */
private const val CASTING_ERROR_MESSAGE = "An error occurred while preparing cast content."
private const val CAST_SERVICES_MISSING_MESSAGE = "Play services is unavailable and required for casting."

/**
 * As a DefaultLifecycleObserver it gets onResume only after being added to a lifecycle, and that
 * callback is what re-reads isMlbExperience and reapplies the receiver app ID.
 */
class StreamCastManager(
    private val application: Application,
    private val currentUserInfo: CurrentUserInfo,
    private val currentAccessTokenUseCase: CurrentAccessTokenUseCase,
    val advertisingUseCase: MarketAdvertising,
    val chromeCastUtils: ChromeCastUtils,
    val preferencesRepository: PreferencesRepository,
    private val getEntitlementJwt: EntitlementJwtTokenUseCase,
    private val abilitiesAvailable: AbilitiesAvailable,
    private val shouldUseMlbExperienceUseCase: ShouldUseMlbExperienceUseCase,
    private val privacyStringUseCase: DaiPrivacyStringUseCase,
    deviceConfigRepository: DeviceConfigRepository
) : CastManager, DefaultLifecycleObserver {
    /**
     * This is assigned asynchronously by the init coroutine and again in castVideo. Until either
     * assignment, it holds an empty string.
     */
    private var advertisingId: String = ""
    /**
     * Stays false until the init coroutine or a castVideo refresh stores the real setting, so
     * parameters built earlier report tracking as not limited.
     */
    private var isLimitedAdTrackingEnabled: Boolean = false
    /**
     * Written only by updateApplicationId. Until then it stays false, so getSharedCastContext
     * picks a non-MLB receiver ID.
     */
    private var isMlbExperience: Boolean = false
    /**
     * Set by the public cast calls before parameters are built and read there as the start time.
     * saveApproximateCurrentPosition overwrites it from the receiver.
     */
    override var playbackPosition = 0L
    override var audioTrack: AudioTrack? = null
    /**
     * Read once at construction. If no user is signed in, it stays an empty string for the life of
     * this object.
     */
    private val ppid = currentUserInfo.get()?.hashedUid ?: ""
    /**
     * Assigned in init rather than here. Builders read it as captionsEnabled and treat a null
     * value as false.
     */
    val ccEnabled: MutableLiveData<Boolean>
    val ccAvailable = MutableLiveData(false)
    /**
     * Created with no replay and no extra buffer. An emit with no collectors returns at once and
     * the event is lost; with collectors it suspends until each one takes the event.
     */
    private val _castEvent = MutableSharedFlow<MLBCastState>()
    override var castEvent: SharedFlow<MLBCastState> = _castEvent
    /**
     * Read once from the device config, so a later language change is not seen by this instance.
     */
    private val deviceLanguage = deviceConfigRepository.getDeviceConfig().language.code()

    init {
        ccEnabled = MutableLiveData(false)
        // Runs on IO without blocking construction. Casts that start before it finishes send an
        // empty advertising ID and unlimited tracking.
        CoroutineScope(Dispatchers.IO).launch {
            val advertising = advertisingUseCase.getAdvertisingDataModel()
            advertisingId = advertising.advertisingId
            isLimitedAdTrackingEnabled = advertising.limitedAdTrackingEnabled
        }
    }

    private val _castingError = MutableLiveData<String>()
    val castingError: LiveData<String> = _castingError

    /**
     * Uses setValue, so callers must be on the main thread, as LiveData requires.
     */
    override fun ccAvailable(available: Boolean) {
        ccAvailable.value = available
    }

    /**
     * The position is stored first because createCastingParameters reads the field as currentTime.
     * The parameters are built on the calling thread from the field values held at that moment.
     */
    override fun castVideo(streamElement: StreamElement, playbackPosition: Long) {
        this.playbackPosition = playbackPosition
        castVideo(createCastingParameters(streamElement))
    }

    override fun castMlbTvVideo(
        gameStreamElement: GameStreamElement,
        playbackPosition: Long
    ) {
        this.playbackPosition = playbackPosition
        // Game parameters are built on IO because their token, privacy string and entitlement JWT
        // lookups suspend. Errors, including the missing-ability exception, go out with postValue
        // because this thread is not main.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                castVideo(createAuthenticatedCastingParameters(gameStreamElement))
            } catch (e: Exception) {
                Timber.e(e, "Unable to create casting parameters")
                _castingError.postValue(CASTING_ERROR_MESSAGE)
            }
        }
    }

    override suspend fun onCastEvent(event: MLBCastState) {
        _castEvent.emit(event)
    }

    /**
     * Checks whether any current session is connected, while isCastSessionActive only checks that
     * a cast session object exists. Each call also goes through getSharedCastContext and its
     * app-ID side effects.
     */
    fun isCastingSessionActive(): Boolean {
        val castContext = getSharedCastContext()
        return castContext?.sessionManager?.currentSession?.isConnected ?: false
    }

    override val isCastSessionActive: Boolean get() {
        val castContext = getSharedCastContext()
        return castContext?.sessionManager?.currentCastSession != null
    }

    override val isCastSupported: Boolean get() {
        return chromeCastUtils.isChromeCastSupported()
    }

    /**
     * When no cast context can be obtained, the listener is silently not added, but the log line
     * is still written.
     */
    override fun addSessionManagerListener(listener: SessionManagerListener<CastSession>) {
        getSharedCastContext()?.sessionManager?.addSessionManagerListener(listener, CastSession::class.java)
        Timber.i("chromecast: addedSessionManagerListener")
    }

    override fun removeSessionManagerListener(listener: SessionManagerListener<CastSession>) {
        getSharedCastContext()?.sessionManager?.removeSessionManagerListener(listener, CastSession::class.java)
    }

    override fun onResume(owner: LifecycleOwner) {
        updateApplicationId()
    }

    /**
     * Falls back to 0 when there is no cast session or remote media client, so a later cast starts
     * from the beginning.
     */
    fun saveApproximateCurrentPosition() {
        val castContext = getSharedCastContext()
        playbackPosition = castContext?.sessionManager
            ?.currentCastSession?.remoteMediaClient?.approximateStreamPosition ?: 0L
    }

    override fun initializeMediaRouteButton(button: MediaRouteButton) {
        button.visibility = View.VISIBLE
        CastButtonFactory.setUpMediaRouteButton(button.context, button)
    }

    /**
     * Returns null when Play services does not report SUCCESS or when any Throwable is thrown. On
     * success, each call also rewrites the stored preference and the receiver app ID.
     */
    private fun getSharedCastContext(): CastContext? {
        return try {
            // Verify Play-Services available before fetching castContext.
            if (isPlayServicesAvailable()) {
                val castContext = CastContext.getSharedInstance(application)
                val qaEnvironmentEnabled = SharedPreferencesManager.isChromecastUsingQA(application.applicationContext)

                // Picks one of four receiver IDs. For example, with isMlbExperience true and QA
                // off, the second branch picks the MLB production ID.
                val appId = when {
                    isMlbExperience && qaEnvironmentEnabled -> application.getString(
                        R.string.chromecast_receiver_app_id_mlb_qa
                    )
                    isMlbExperience && !qaEnvironmentEnabled -> application.getString(
                        R.string.chromecast_receiver_app_id_mlb_prod
                    )
                    !isMlbExperience && qaEnvironmentEnabled -> application.getString(
                        R.string.chromecast_receiver_app_id_qa
                    )
                    else -> application.getString(
                        R.string.chromecast_receiver_app_id_prod
                    )
                }
                // Persists the chosen ID under the preference key on every lookup, not only when
                // the ID changes.
                preferencesRepository.set(R.string.chromecast_receiver_app_id_pref_key, appId, String::class)
                Timber.tag("GSTREAM:DM5").d("[StreamCastManager] app id set to: %s", appId)
                castContext.setReceiverApplicationId(appId)
                castContext
            } else {
                // Play-Services unavailable, unable to init GoogleAPI's used for Casting.
                Timber.w("Play services is unavailable and required for casting.")
                null
            }
        } catch (e: Throwable) {
            Timber.tag("GSTREAM").e(e, "[StreamCastManager] Failed to fetch sharedCastContext!")
            // Failed to create SharedCastContext
            null
        }
    }

    private fun createCastingParameters(streamElement: StreamElement): CastingParameters {
        Timber.d("VOD Chromecast Google AdvertisingId: %s", advertisingId)
        // Picks the URL by element type, checking SVOD, VOD and MlbVideoStream in that order
        // before falling back to streamUri. A null result becomes an empty string below.
        val streamUrl = when (streamElement) {
            is SVODStreamElement -> streamElement.url
            is VODStreamElement -> streamElement.playbackUrl()
            is MlbVideoStream -> streamElement.videoUrl
            else -> streamElement.streamUri
        }
        // Used for non-game elements with the signed-in user's token; mediaId stays empty and no
        // privacy string is passed.
        return CastParametersFactory(
            accessToken = currentUserInfo.get()?.accessToken?.token,
            audioTrack = audioTrack,
            captionsEnabled = ccEnabled.value ?: false,
            isLimitedAdTrackingEnabled = isLimitedAdTrackingEnabled,
            advertisingId = advertisingId,
            ppid = ppid,
            title = streamElement.title ?: "",
            deviceLanguage = deviceLanguage,
            playbackUrl = streamUrl ?: "",
            contentId = streamElement.vid ?: "",
            mediaId = "",
            currentTime = playbackPosition
        ).getInstance()
    }

    private suspend fun createAuthenticatedCastingParameters(element: GameStreamElement): CastingParameters {
        // FOS game elements go through CastParametersFactory with a freshly fetched access token
        // and their mediaId. Every other game element takes the entitlement-JWT branch below.
        return (element as? FOSGameStreamElement)?.let {

            CastParametersFactory(
                accessToken = currentAccessTokenUseCase()?.accessToken?.token,
                audioTrack = audioTrack,
                captionsEnabled = ccEnabled.value ?: false,
                isLimitedAdTrackingEnabled = isLimitedAdTrackingEnabled,
                advertisingId = advertisingId,
                ppid = ppid,
                title = it.title ?: "",
                privacyString = privacyStringUseCase().value,
                deviceLanguage = deviceLanguage,
                playbackUrl = it.streamUri,
                contentId = it.vid ?: "",
                mediaId = it.mediaId.toString(),
                currentTime = playbackPosition
            ).getInstance()
        } ?: element.run {
            // Prefers an SVOD ability and falls back to free-game-of-the-day video. When neither
            // is present, it throws, and castMlbTvVideo reports that as a casting error.
            val abilities = abilitiesAvailable
                .buildList()
                .values
                .filterNotNull()
            val ability = abilities.find { it is Ability.Svod } ?: abilities.find { it is Ability.FreeGameOfDayVideo }
            ?: throw AtBatAuthenticationException.UnknownAuthError("Unable to fetch abilities for entitlement jwt.")
            GameCastingParametersFactory(
                gamePk = gamePk.toString(),
                stream = this,
                mediaId = id,
                captionsEnabled = ccEnabled.value ?: false,
                isLimitedAdTrackingEnabled = isLimitedAdTrackingEnabled,
                advertisingId = advertisingId,
                ppid = ppid,
                playbackPosition = playbackPosition,
                jwtToken = getEntitlementJwt(ability as AuthTokenProvider),
                privacyString = privacyStringUseCase().value,
                deviceLanguage = deviceLanguage,
                castImageUrl = "",
            ).getInstance()
        }
    }

    /**
     * Runs the experience check on IO and then calls getSharedCastContext on Main, so the new flag
     * decides which receiver ID is applied. Failures are only logged.
     */
    private fun updateApplicationId() {
        CoroutineScope(Dispatchers.Main).launch {
            Timber.tag("GSTREAM").d("[StreamCastManager] initializing StreamCastManager ")
            try {
                isMlbExperience = withContext(Dispatchers.IO) {
                    shouldUseMlbExperienceUseCase()
                }
                getSharedCastContext()
            } catch (e: Exception) {
                Timber.e("Unable to initialize cast context for device")
            }
        }
    }

    private fun isPlayServicesAvailable(): Boolean {
        return (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            application
        ) == ConnectionResult.SUCCESS)
    }

    /**
     * On Main it refreshes advertising data and loads the media. Any exception sets castingError
     * directly, which is allowed because this code runs on the main thread.
     */
    private fun castVideo(castParameters: CastingParameters) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                withContext(Dispatchers.Main) {
                    // castParameters was already built by the caller, so the refreshed values only
                    // affect parameters built by later casts.
                    val advertising = advertisingUseCase.getAdvertisingDataModel()
                    advertisingId = advertising.advertisingId
                    isLimitedAdTrackingEnabled = advertising.limitedAdTrackingEnabled
                    loadCastData(castParameters)
                }
            } catch (e: Exception) {
                Timber.e(e, "Unable to create casting parameters")
                _castingError.value = "An error occurred while preparing cast content."
                return@launch
            }
            try {
                Timber.d("Chromecast Google AdvertisingId: %s", advertisingId)
            } catch (e: Exception) {
                Timber.e(e, "Unable to create casting parameters")
                _castingError.value = "An error occurred while preparing cast content."
            }
        }
    }

    /**
     * Does nothing when there is no cast context, cast session or remote media client. Otherwise
     * it registers a one-shot status callback and then issues the load.
     */
    internal fun loadCastData(castingParameters: CastingParameters) {
        getSharedCastContext()
            ?.sessionManager
            ?.currentCastSession
            ?.remoteMediaClient?.let { remoteMediaClient ->

                remoteMediaClient.registerCallback(object : RemoteMediaClient.Callback() {
                    override fun onStatusUpdated() {
                        super.onStatusUpdated()
                        val intent = Intent(application, ExpandedControlsActivity::class.java)
                        // Starting an activity from the Application context requires a new task.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        application.startActivity(intent)
                        // Unregistering after the first status update keeps later updates from
                        // reopening the expanded controls.
                        remoteMediaClient.unregisterCallback(this)
                    }
                })
                // The load is issued after the callback is registered, so the status update it
                // triggers reaches that callback.
                remoteMediaClient.load(castingParameters.getMediaLoadRequestData())
            }
    }
}
