package mlb.atbat

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.media.MediaRouteSelector
import androidx.preference.PreferenceManager
import com.dalrira.milb.app.MilbApplication
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.PendingResults
import com.google.android.gms.common.api.Status
import com.google.android.gms.cast.internal.zzn
import com.google.android.gms.internal.cast.zzbf
import java.net.URI
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import mlb.atbat.chromecast.ExpandedControlsActivity
import mlb.atbat.domain.enumerable.FirebaseFeature
import mlb.atbat.domain.enumerable.MediaState
import mlb.atbat.domain.model.MediaFeedType
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.media.MediaContentTags
import mlb.atbat.media.player.BamSdkGameStreamElement
import mlb.atbat.media.player.FOSGameStreamElement
import mlb.atbat.media.player.MlbMediaPlayer
import mlb.atbat.uicomponents.R
import mlb.atbat.usecase.CurrentAccessTokenUseCase
import mlb.atbat.util.StreamCastManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import sdk.SdkServicesServer
import servers.identity.IdentityServer
import stubs.atbat.EntitlementTokenServer
import stubs.atbat.FosServer
import stubs.servers.app.MediaServer

/**
 * B3: casting from the shell's start. The device's Cast runtime (Play services and the Cast
 * framework's module), which the host lacks, is stood in for by [CastDevice]: the receivers' sessions
 * and the media channel of a connected receiver. The cast manager, listener, loader and load request
 * are the app's own, from its Koin modules.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class, shadows = [AtBatCastTest.PlayServices::class, AtBatCastTest.SharedCastContext::class])
class AtBatCastTest {

    private val host = AtBatStartHost()
    private val fos = FosServer()
    private val identity = IdentityServer("https://localhost/prod_okta_app_auth_config").also { AtBatSignInRouting.install(it.port) }
    private val media = MediaServer(identity)

    init {
        PreferenceManager.getDefaultSharedPreferences(host.app).edit()
            .putString(host.app.getString(R.string.fos_root_key), fos.url)
            // Games stream through the media gateway.
            .putString("property_override_${FirebaseFeature.STREAMING_SERVICE.key}", "MLB")
            .commit()
    }

    @After
    fun tearDown() {
        host.close()
        listOf(fos, media, identity).forEach { it.close() }
        CastDevice.reset()
    }

    /**
     * B3: a signed-in user plays a live game, then starts a session with a receiver: the app hands the
     * game to the receiver with the user's token and privacy string, pauses the local player, and opens
     * its expanded controls once the receiver reports.
     */
    @Test
    @OptIn(KoinInternalApi::class)
    fun castSessionStartedDuringAGameLoadsItOnTheReceiver() {
        fos.addMedia("video-746001", gamePk = 746001, date = "2031-06-02", feedType = "HOME", live = true, stream = media.streamUrl)
        launchAndSignIn()

        // A screen plays the game with the cast listener among its player's listeners.
        val context = VideoAnalyticsContext(GlobalContext.get().get(), mutableListOf("Video"))
        val castListener = CastListenerProvider(GlobalContext.get().scopeRegistry.rootScope, context)()
        val player = MlbMediaPlayer(
            host.app, listOf(castListener), host.activity.lifecycleScope, isAudioOnly = false,
            remoteConfigRepo = GlobalContext.get().get(),
        ).apply { setView(StyledPlayerView(host.activity)) }
        val game = FOSGameStreamElement(
            id = "video-746001", mediaFeedType = MediaFeedType.HOME, lastInning = null, startPosition = 0L,
            callLetters = "TV", state = MediaState.LIVE, gamePk = 746001, gameDate = null, gameStreamTitle = "Game",
            duration = null, contentId = "content-video-746001", isAudio = false, localMediaStartDate = null,
            hasReplay = false, hasLiveMedia = true, mediaContentTags = MediaContentTags(emptyList()), epgStreamPermissionsAdapter = null,
        )
        host.activity.lifecycleScope.launch { player.loadMedia(game, context) }
        host.runUntil(30_000) { player.player.isPlaying }
        assertTrue(player.player.isPlaying)

        // The user picks a receiver.
        CastDevice.startSession()
        host.runUntil(30_000) { CastDevice.loads.isNotEmpty() }
        val load = CastDevice.loads.single()
        val custom = load.mediaInfo!!.customData!!
        val token = custom.getString("oktaAuthToken")
        assertEquals("u-1", identity.accountOf(token)?.uid)
        assertEquals(token, load.customData!!.getJSONObject("credentials").getString("authorization"))
        assertEquals(host.app.getString(R.string.ccpa_default_privacy_string), custom.getString("privacyString"))
        assertEquals(media.streamUrl, load.mediaInfo!!.contentId)
        assertFalse(player.player.isPlaying)

        CastDevice.statusUpdated()
        assertEquals(ExpandedControlsActivity::class.java.name, shadowOf(host.app).nextStartedActivity?.component?.className)
        player.stopAndRelease()
    }

    /**
     * B3: a subscriber already casting picks a game of the media SDK: the app casts it at once, with the
     * entitlement JWT it gets for the user's subscription ability and the SDK session's device.
     */
    @Test
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    fun sdkGamePickedWhileCastingLoadsOnTheReceiverWithTheEntitlementJwt() {
        val jwts = EntitlementTokenServer("entitlement-secret")
        val sdk = SdkServicesServer(host.app.getString(R.string.bam_sdk_api_key_prod), jwtSecret = "entitlement-secret")
        AtBatSdkRouting.install(URI(sdk.baseUrl).port)
        PreferenceManager.getDefaultSharedPreferences(host.app).edit()
            .putString(host.app.getString(R.string.media_entitlements_key), jwts.baseUrl)
            .putString(host.app.getString(R.string.user_entitlements_key), media.entitlementApiUrl).commit()
        media.entitlements["u-1"] = listOf("SUBSCRIBERVOD")
        try {
            launchAndSignIn()
            val token = GlobalScope.async(Dispatchers.IO) { GlobalContext.get().get<CurrentAccessTokenUseCase>()()?.accessToken?.token }
            host.runUntil(30_000) { token.isCompleted }
            jwts.addAccessToken(checkNotNull(token.getCompleted()), listOf("SUBSCRIBERVOD"))
            CastDevice.startSession()

            val player = MlbMediaPlayer(host.app, emptyList(), host.activity.lifecycleScope, isAudioOnly = false, remoteConfigRepo = GlobalContext.get().get())
            val game = BamSdkGameStreamElement(
                activeUrl = "", mediaId = "media-746001", pbs = "", feedType = MediaFeedType.HOME, callSign = "TV",
                mediaState = MediaState.LIVE, gamePk = 746001, title = "Game", duration = null, vid = "vid-746001",
                isAudioOnly = false, fguid = null, isLive = true, streamPermissions = null,
                contentTags = MediaContentTags(emptyList()), airDate = null,
            )
            host.activity.lifecycleScope.launch { player.loadMedia(game, VideoAnalyticsContext(GlobalContext.get().get(), mutableListOf("Video"))) }
            host.runUntil(30_000) { CastDevice.loads.isNotEmpty() }
            val load = CastDevice.loads.single()
            val custom = load.mediaInfo!!.customData!!
            val jwt = custom.getString("oktaAuthToken")
            val claims = JSONObject(String(Base64.getUrlDecoder().decode(jwt.split(".")[1])))
            assertEquals(token.getCompleted(), claims.getString("sub"))
            assertEquals("[\"SUBSCRIBERVOD\"]", claims.getJSONArray("entitlements").toString())
            assertTrue(claims.toString(), claims.getString("did").isNotEmpty())
            assertEquals(jwt, load.customData!!.getJSONObject("credentials").getString("authorization"))
            assertEquals("746001", custom.getString("gamePk"))
            assertEquals("vid-746001", load.mediaInfo!!.contentId)
            assertFalse(player.player.isPlaying)
            player.stopAndRelease()
        } finally {
            listOf(sdk, jwts).forEach { it.close() }
        }
    }

    /**
     * B3: a subscriber already casting picks a game of the media SDK, but the entitlement service refuses
     * its token: the app casts nothing and reports a casting error instead of crashing.
     */
    @Test
    fun sdkGamePickedWhileCastingWithTheJwtRefusedReportsACastingError() {
        val jwts = EntitlementTokenServer("entitlement-secret")
        val sdk = SdkServicesServer(host.app.getString(R.string.bam_sdk_api_key_prod), jwtSecret = "entitlement-secret")
        AtBatSdkRouting.install(URI(sdk.baseUrl).port)
        PreferenceManager.getDefaultSharedPreferences(host.app).edit()
            .putString(host.app.getString(R.string.media_entitlements_key), jwts.baseUrl)
            .putString(host.app.getString(R.string.user_entitlements_key), media.entitlementApiUrl).commit()
        media.entitlements["u-1"] = listOf("SUBSCRIBERVOD")
        try {
            launchAndSignIn()
            CastDevice.startSession()
            val player = MlbMediaPlayer(host.app, emptyList(), host.activity.lifecycleScope, isAudioOnly = false, remoteConfigRepo = GlobalContext.get().get())
            val game = BamSdkGameStreamElement(
                activeUrl = "", mediaId = "media-746001", pbs = "", feedType = MediaFeedType.HOME, callSign = "TV",
                mediaState = MediaState.LIVE, gamePk = 746001, title = "Game", duration = null, vid = "vid-746001",
                isAudioOnly = false, fguid = null, isLive = true, streamPermissions = null,
                contentTags = MediaContentTags(emptyList()), airDate = null,
            )
            host.activity.lifecycleScope.launch { player.loadMedia(game, VideoAnalyticsContext(GlobalContext.get().get(), mutableListOf("Video"))) }
            val manager = GlobalContext.get().get<StreamCastManager>()
            host.runUntil(30_000) { manager.castingError.value != null }
            assertEquals("An error occurred while preparing cast content.", manager.castingError.value)
            assertTrue(CastDevice.loads.isEmpty())
            player.stopAndRelease()
        } finally {
            listOf(sdk, jwts).forEach { it.close() }
        }
    }

    /** Starts the shell and signs a user in from the top-nav login. */
    private fun launchAndSignIn() {
        identity.accounts["fan@example.test"] = IdentityServer.Account("u-1", "fan@example.test", "Right1pass", "Ann", "Lee")
        host.launch()
        host.signIn("fan@example.test", "Right1pass")
    }

    /** The device's Play services, with the Cast runtime. */
    @Implements(GoogleApiAvailability::class)
    class PlayServices {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    /** The Cast context the framework's module makes on a device: its session manager is the device's. */
    @Implements(CastContext::class)
    class SharedCastContext {
        @Implementation
        fun __constructor__(context: Context, options: CastOptions?, providers: List<*>?, module: zzbf?, api: zzn?) {}

        @Implementation
        fun getSessionManager(): SessionManager = CastDevice.sessions

        @Implementation
        fun setReceiverApplicationId(id: String) {}

        /** What the cast button looks for; the host has no media route providers to find receivers. */
        @Implementation
        fun getMergedSelector(): MediaRouteSelector = MediaRouteSelector.EMPTY

        companion object {
            private val instance by lazy {
                CastContext::class.java.declaredConstructors.single { it.parameterCount == 5 }
                    .apply { isAccessible = true }.newInstance(RuntimeEnvironment.getApplication(), null, null, null, null) as CastContext
            }

            @JvmStatic
            @Implementation
            fun getSharedInstance(context: Context): CastContext = instance
        }
    }
}

/**
 * Stands in for the receivers a device finds and the sessions it opens with them. The session and the
 * media channel are made as the framework's module makes them on a device: their constructors reach
 * that module, which the host lacks, so they are allocated without running them.
 */
private object CastDevice {
    val loads = CopyOnWriteArrayList<MediaLoadRequestData>()
    private val callbacks = CopyOnWriteArrayList<RemoteMediaClient.Callback>()
    private val listeners = CopyOnWriteArrayList<SessionManagerListener<CastSession>>()
    private var session: CastSession? = null

    val sessions = object : SessionManager(null, RuntimeEnvironment.getApplication()) {
        override fun getCurrentSession(): Session? = session
        override fun getCurrentCastSession(): CastSession? = session

        @Suppress("UNCHECKED_CAST")
        override fun <T : Session> addSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) {
            listeners += listener as SessionManagerListener<CastSession>
        }

        override fun <T : Session> removeSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) {
            listeners.removeIf { it === listener }
        }
    }

    class ReceiverSession : CastSession(null, null, null, null, null, null) {
        override fun isConnected() = true
        override fun getRemoteMediaClient(): RemoteMediaClient = client
    }

    class Channel : RemoteMediaClient(null) {
        override fun load(request: MediaLoadRequestData): PendingResult<RemoteMediaClient.MediaChannelResult> {
            loads += request
            return PendingResults.immediatePendingResult(object : RemoteMediaClient.MediaChannelResult {
                override fun getStatus() = Status.RESULT_SUCCESS
                override fun getCustomData(): JSONObject? = null
                override fun getMediaError(): MediaError? = null
            })
        }
        override fun registerCallback(callback: RemoteMediaClient.Callback) { callbacks += callback }
        override fun unregisterCallback(callback: RemoteMediaClient.Callback) { callbacks.remove(callback) }
        override fun getApproximateStreamPosition() = 0L
    }

    private val client: RemoteMediaClient = allocated(Channel::class.java)

    /** The user picks a receiver: a session starts with it. */
    fun startSession() {
        val started = allocated(ReceiverSession::class.java)
        listeners.forEach { it.onSessionStarting(started) }
        session = started
        listeners.forEach { it.onSessionStarted(started, "session-1") }
    }

    /** The device forgets its sessions, as a new process starts. */
    fun reset() {
        listOf(loads, callbacks, listeners).forEach { it.clear() }
        session = null
    }

    /** The receiver reports its media status. */
    fun statusUpdated() = callbacks.forEach { it.onStatusUpdated() }

    private fun <T> allocated(type: Class<T>): T {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return type.cast(unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type))
    }
}
