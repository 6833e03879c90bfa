package mlb.atbat

import android.content.ComponentName
import android.content.Intent
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.STATE_ERROR
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media.MediaBrowserServiceCompat
import androidx.preference.PreferenceManager
import com.dalrira.milb.app.MilbApplication
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.net.URI
import java.util.Collections
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import mlb.atbat.domain.enumerable.FirebaseFeature
import mlb.atbat.domain.enumerable.MediaState
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.MediaFeedType
import mlb.atbat.domain.model.Playback
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.dai.GoogleDaiParameters
import mlb.atbat.domain.model.media.MediaBrowserItem
import mlb.atbat.domain.model.media.MediaContentTags
import mlb.atbat.domain.model.media.MediaPlaybackEvent
import mlb.atbat.domain.model.media.SVODStreamElement
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.media.audio.AudioMediaBrowserService
import mlb.atbat.media.audio.AudioMediaSessionClient
import mlb.atbat.media.player.BamSdkGameStreamElement
import mlb.atbat.media.player.FOSGameStreamElement
import mlb.atbat.media.player.MlbExoWrapper
import mlb.atbat.media.player.MlbMediaPlayer
import mlb.atbat.media.player.ima.MlbVideoStreamAdapter
import mlb.atbat.media.player.listener.MediaPlayerListener
import mlb.atbat.uicomponents.R
import mlb.atbat.usecase.CurrentAccessTokenUseCase
import mlb.atbat.usecase.dai.CreateGoogleDaiSessionUseCase
import mlb.atbat.usecase.dai.SetGoogleDaiSessionParamsUseCase
import org.joda.time.LocalDate
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.SdkServicesServer
import servers.identity.IdentityServer
import stubs.atbat.EntitlementTokenServer
import stubs.atbat.EpgServer
import stubs.atbat.FosServer
import stubs.atbat.SvodServer
import stubs.servers.app.MediaServer

/**
 * The at-bat players from the shell's start: the audio media-browser service, and the game and clip
 * players, on the stand-ins' schedule (EPG), media gateway (FOS) and media files.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class, shadows = [SystemMediaSessions::class])
class AtBatPlaybackTest {

    private val host = AtBatStartHost()
    private val epg = EpgServer()
    private val fos = FosServer()
    private val identity = IdentityServer("https://auth-test.example/oauth2/default")
    private val media = MediaServer(identity)

    init {
        PreferenceManager.getDefaultSharedPreferences(host.app).edit()
            .putString(host.app.getString(R.string.mast_api_env_key), epg.baseUrl)
            .putString(host.app.getString(R.string.fos_root_key), fos.url)
            // Games stream through the media gateway.
            .putString("property_override_${FirebaseFeature.STREAMING_SERVICE.key}", "MLB")
            .putString(host.app.getString(R.string.google_dai_api_key), media.daiApiUrl)
            .commit()
    }

    @After
    fun tearDown() {
        host.close()
        listOf(epg, fos, media, identity).forEach { it.close() }
    }

    /** Runs [block] off the main thread while the host runs, and gives its result. */
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    private fun <T> await(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        host.runUntil(30_000) { result.isCompleted }
        return result.getCompleted()
    }

    /** The audio service the last [connectAudio] bound. */
    private lateinit var audioService: AudioMediaBrowserService

    /** A media-browser client of the audio service, connected as the system binds it. */
    private fun connectAudio(): AudioMediaSessionClient {
        val component = ComponentName(host.app, AudioMediaBrowserService::class.java)
        val service = Robolectric.buildService(AudioMediaBrowserService::class.java).create().get().also { audioService = it }
        shadowOf(host.app).setComponentNameAndServiceForBindService(
            component, service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        return AudioMediaSessionClient(host.app, component).apply {
            connect()
            host.runUntil(10_000) { isConnected.value == true }
            // The screen observes playback.
            playbackEvent.observeForever { }
        }
    }

    /** The audio tree under a loaded date: each game with its audio feeds. */
    private fun AudioMediaSessionClient.feedsOf(date: LocalDate): Map<MediaBrowserItem, List<MediaBrowserItem>> {
        val dateId = checkNotNull(await { load(date, overwrite = true) })
        return await { browse(dateId, null).associateWith { browse(it.id, null) } }
    }

    /** B1: a date with two audio feeds lists both games and plays and pauses a feed; a date with none lists nothing. */
    @Test
    fun audioServiceBrowsesADateAndPlaysAFeed() {
        epg.addGame(gamePk = 746001, date = "2031-06-02", away = 147, home = 111)
        epg.addGame(gamePk = 746002, date = "2031-06-02", away = 121, home = 158)
        fos.addMedia("audio-746001", gamePk = 746001, date = "2031-06-02", feedType = "HOME", live = true,
            stream = media.streamUrl)
        host.launch()
        val audio = connectAudio()

        val feeds = audio.feedsOf(LocalDate(2031, 6, 2))
        assertEquals(listOf(746001, 746002), feeds.keys.map { it.extras["gamePk"] })
        assertEquals(listOf(listOf("audio-746001"), listOf("audio-746002")), feeds.values.map { list -> list.map { it.id } })
        assertEquals(emptyMap<MediaBrowserItem, List<MediaBrowserItem>>(), audio.feedsOf(LocalDate(2031, 6, 3)))

        assertTrue(audio.play("audio-746001", null))
        host.runUntil(30_000) { audio.playbackEvent.value?.state == MediaPlaybackEvent.State.PLAYING }
        assertEquals(audio.sessionEvent.value?.message, MediaPlaybackEvent.State.PLAYING, audio.playbackEvent.value?.state)
        assertTrue("/media/stream/stream.mp4" in media.requests)
        assertTrue(audio.pause())
        host.runUntil(10_000) { audio.playbackEvent.value?.state == MediaPlaybackEvent.State.PAUSED }
        assertEquals(MediaPlaybackEvent.State.PAUSED, audio.playbackEvent.value?.state)
        audio.disconnect()
    }

    /**
     * B1: a feed whose stream answers "playback cancelled" (666) is played again after the default
     * policy's growing delays, five times at most; then the player stops on the error.
     */
    @Test
    fun audioServiceRetriesACancelledStreamFiveTimesThenStops() {
        epg.addGame(gamePk = 746001, date = "2031-06-02", away = 147, home = 111)
        fos.addMedia("audio-746001", gamePk = 746001, date = "2031-06-02", feedType = "HOME", live = true,
            stream = media.streamUrl)
        media.streamStatus = 666
        host.launch()
        val audio = connectAudio()
        // The session's playback states, in order; each error the player reports is one ERROR run.
        val states = Collections.synchronizedList(mutableListOf<Int>())
        val listener = object : MediaControllerCompat.Callback() {
            override fun onPlaybackStateChanged(state: PlaybackStateCompat?) { states += state?.state ?: return }
        }
        // The session holds its controllers' callbacks weakly: the test keeps both until its end.
        val controller = MediaControllerCompat(host.app, checkNotNull(audioService.sessionToken)).apply { registerCallback(listener) }
        fun errors() = states.toList().let { all -> all.indices.count { all[it] == STATE_ERROR && all.getOrNull(it - 1) != STATE_ERROR } }
        assertEquals(listOf(listOf("audio-746001")), audio.feedsOf(LocalDate(2031, 6, 2)).values.map { list -> list.map { it.id } })

        assertTrue(audio.play("audio-746001", null))
        host.runUntil(120_000) { errors() >= 6 }
        // A seventh try would leave the error within the policy's longest delay (5 s).
        host.runUntil(10_000) { states.lastOrNull() != STATE_ERROR }
        val seen = "$states, ${audio.sessionEvent.value?.message}"
        assertEquals(seen, 6, errors())
        assertEquals(seen, STATE_ERROR, states.last())
        controller.unregisterCallback(listener)
        audio.disconnect()
    }

    /** A player in the shell, built as a screen builds one, with [listener] among its listeners. */
    private fun player(listener: MediaPlayerListener) = MlbMediaPlayer(
        host.app, listOf(listener), host.activity.lifecycleScope, isAudioOnly = false,
        remoteConfigRepo = GlobalContext.get().get(),
    )

    /** Loads [element] into the player as a screen does, on the main thread; gives what the load threw. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun MlbMediaPlayer.load(element: StreamElement): Throwable? {
        val context = VideoAnalyticsContext(GlobalContext.get().get(), mutableListOf("Video"))
        val load = host.activity.lifecycleScope.async { runCatching { loadMedia(element, context) }.exceptionOrNull() }
        host.runUntil(30_000) { load.isCompleted }
        return load.getCompleted()
    }

    /** Game 746001's live home feed, as the schedule's adapter makes it. */
    private fun liveHomeFeed() = FOSGameStreamElement(
        id = "video-746001", mediaFeedType = MediaFeedType.HOME, lastInning = null, startPosition = 0L,
        callLetters = "TV", state = MediaState.LIVE, gamePk = 746001, gameDate = null, gameStreamTitle = "Game",
        duration = null, contentId = "content-video-746001", isAudio = false, localMediaStartDate = null,
        hasReplay = false, hasLiveMedia = true, mediaContentTags = MediaContentTags(emptyList()), epgStreamPermissionsAdapter = null,
    )

    /** P1, P5: a live game's video feed is prepared through the media gateway and plays its stream; the player's listeners hear it prepared and started. */
    @Test
    fun liveGamePlaysThroughTheMediaGatewayAndItsListenersHearIt() {
        fos.addMedia("video-746001", gamePk = 746001, date = "2031-06-02", feedType = "HOME", live = true, stream = media.streamUrl)
        host.launch()
        val heard = Collections.synchronizedList(mutableListOf<String>())
        val player = player(object : MediaPlayerListener {
            override fun onPrepare(mlbExoWrapper: MlbExoWrapper, videoSurfaceView: View?, streamElement: StreamElement?, videoAnalyticsContext: VideoAnalyticsContext?) {
                heard += "prepare"
            }
            override fun onStartPlayback() { heard += "start" }
        }).apply { setView(StyledPlayerView(host.activity)) }
        val game = liveHomeFeed()
        val failure = player.load(game)
        assertEquals(null, failure?.let { generateSequence(it) { cause -> cause.cause }.joinToString(" <- ") })
        host.runUntil(30_000) { player.player.isPlaying && "start" in heard }
        assertTrue(player.player.isPlaying)
        assertEquals(setOf("prepare", "start"), heard.toSet())
        assertTrue("/media/stream/stream.mp4" in media.requests)
        player.stopAndRelease()
    }

    /** P4: the ad library pausing a live game through its stream adapter, then resuming it, plays the game again. */
    @Test
    fun liveGameResumesAfterTheAdLibraryPausesIt() {
        fos.addMedia("video-746001", gamePk = 746001, date = "2031-06-02", feedType = "HOME", live = true, stream = media.streamUrl)
        host.launch()
        val player = player(object : MediaPlayerListener {}).apply { setView(StyledPlayerView(host.activity)) }
        val game = liveHomeFeed()
        assertEquals(null, player.load(game))
        host.runUntil(30_000) { player.player.isPlaying }
        // The adapter the ads requester hands the ad library, driven as the library drives it.
        val adapter = MlbVideoStreamAdapter(player)
        adapter.pause()
        assertFalse(player.player.playWhenReady)
        adapter.resume()
        assertTrue(player.player.playWhenReady)
        player.stopAndRelease()
    }

    /**
     * P2: a signed-in user's live game through the media SDK: the SDK session reads its configuration,
     * finds the game's airing, authorises with the entitlement JWT, fetches its media item and prepares
     * the player on the stand-in's stream, which plays.
     */
    @Test
    fun liveGamePlaysThroughTheMediaSdk() = playLiveGameThroughTheMediaSdk(746001, "[]")

    /** P2: an airing with a milestone that has only an offset time (no absolute time) still loads through the media SDK. */
    @Test
    fun liveGameWithAnOffsetOnlyMilestoneLoadsThroughTheMediaSdk() = playLiveGameThroughTheMediaSdk(746002, """[{"title": "Top 1st",
        "milestoneType": "INNING_START", "keywords": [{"type": "inning", "value": "1"}], "milestoneTime": [{"type": "offset", "start": 0}]}]""")

    /** Signs in a subscriber and plays the SDK airing of game [gamePk], whose milestones are [milestones] (JSON). */
    private fun playLiveGameThroughTheMediaSdk(gamePk: Int, milestones: String) {
        val signIn = IdentityServer("https://localhost/prod_okta_app_auth_config").apply {
            accounts["fan@example.test"] = IdentityServer.Account("u-1", "fan@example.test", "Right1pass", "Ann", "Lee")
        }
        AtBatSignInRouting.install(signIn.port)
        val jwts = EntitlementTokenServer("entitlement-secret")
        val sdk = SdkServicesServer(host.app.getString(R.string.bam_sdk_api_key_prod), jwtSecret = "entitlement-secret")
        AtBatSdkRouting.install(URI(sdk.baseUrl).port)
        PreferenceManager.getDefaultSharedPreferences(host.app).edit()
            .putString(host.app.getString(R.string.media_entitlements_key), jwts.baseUrl).commit()
        sdk.media["media-$gamePk"] = listOf(media.streamUrl) to emptyMap()
        sdk.content.add(JSONObject("""{"partnerProgramId": $gamePk, "mediaId": "media-$gamePk", "contentId": "content-$gamePk",
            "startDate": "2031-06-02T23:05:00Z", "endDate": "2031-06-03T02:05:00Z", "programId": "p-$gamePk", "eventId": "e-$gamePk",
            "linear": true, "liveBroadcast": true, "programType": "GAME", "displayRuntime": "", "captionLanguages": [],
            "feedType": "HOME", "feedLanguage": "en", "feedSubType": "", "airing_tags": [{"type": "sourceCallSign", "value": "TV"}],
            "audioTracks": [], "mediaConfig": {"state": "ON", "productType": "LIVE", "type": "VIDEO"}, "mediaRightsMessages": [],
            "milestones": $milestones, "titles": [{"language": "en", "descriptionShort": "Game"}], "channel": {"callsign": "TV", "id": "1"},
            "playbackUrls": [{"href": "${sdk.baseUrl}/media/media-$gamePk/scenarios/{scenario}", "rel": "video", "templated": true}]}"""))
        host.launch()
        host.signIn("fan@example.test", "Right1pass")
        // The entitlement service and the SDK's media service know the signed-in user as a subscriber.
        val token = checkNotNull(await { GlobalContext.get().get<CurrentAccessTokenUseCase>()()?.accessToken?.token })
        jwts.addAccessToken(token, listOf("VIDEO"))
        sdk.entitledAccounts += token
        var started = false
        val player = player(object : MediaPlayerListener {
            override fun onStartPlayback() { started = true }
        }).apply { setView(StyledPlayerView(host.activity)) }
        val game = BamSdkGameStreamElement(
            activeUrl = "", mediaId = "media-$gamePk", pbs = "", feedType = MediaFeedType.HOME, callSign = "TV",
            mediaState = MediaState.LIVE, gamePk = gamePk, title = "Game", duration = null, vid = "vid-$gamePk",
            isAudioOnly = false, fguid = null, isLive = true, streamPermissions = null,
            contentTags = MediaContentTags(emptyList()), airDate = null,
        )
        try {
            val failure = player.load(game)
            assertEquals(null, failure?.let { generateSequence(it) { cause -> cause.cause }.joinToString(" <- ") })
            host.runUntil(30_000) { player.player.isPlaying && started }
            assertTrue("${player.player.playerError}", player.player.isPlaying)
            assertEquals(media.streamUrl, game.activeUrl)
            assertTrue(sdk.requests.toString(), sdk.requests.any { it.startsWith("POST /media/media-$gamePk/") && it.endsWith(" 200") })
            assertTrue("/media/stream/stream.mp4" in media.requests)
            player.stopAndRelease()
        } finally {
            listOf(sdk, jwts, signIn).forEach { it.close() }
        }
    }

    /**
     * P4: a live game's ad-insertion session: its parameters carry a fresh nonce from the ad library, the
     * live ad unit and a free user's targeting (no entitlements), and the session the DAI API opens with
     * them hands out its stream.
     */
    @Test
    fun liveAdInsertionSessionIsOpenedWithItsParameters() {
        host.launch()
        fun game() = liveHomeFeed().apply { daiParams = GoogleDaiParameters.StandaloneLive("asset-746001", null) }
        fun open(game: FOSGameStreamElement) = await {
            GlobalContext.get().get<SetGoogleDaiSessionParamsUseCase>()(game, 640, 360)
            GlobalContext.get().get<CreateGoogleDaiSessionUseCase>()(game)
        }.getOrThrow()
        val session = open(game())
        assertEquals(media.streamUrl, session.streamUrl)
        val params = media.daiSessions.getValue(session.streamId)
        assertTrue(params.toString(), params.getValue("paln").isNotBlank())
        assertTrue(params.getValue("iu"), params.getValue("iu").endsWith("live"))
        assertTrue(params.getValue("cust_params"), "usertype=free" in params.getValue("cust_params"))
        assertEquals("false", params["dai-dpb"])
        // Each session asks for a nonce of its own.
        assertNotEquals(params["paln"], media.daiSessions.getValue(open(game()).streamId)["paln"])
    }

    /** P3: a subscriber clip is refused to a user without entitlements, before its stream is asked for. */
    @Test
    fun subscriberClipIsRefusedWithoutEntitlements() {
        SvodServer().use { svod ->
            host.launch()
            val player = player(object : MediaPlayerListener {})
            val refused = player.load(SVODStreamElement(title = "Game", playback = Playback("svod", authUrl = svod.baseUrl + "svod?mediaId=clip-1")))
            assertTrue(refused.toString(), refused is MediaPlaybackException.NoAbility)
            assertFalse(player.player.isPlaying)
            player.stopAndRelease()
        }
    }
}
