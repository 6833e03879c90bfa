package mlb.atbat

import android.content.ComponentName
import android.content.Intent
import androidx.media.MediaBrowserServiceCompat
import androidx.preference.PreferenceManager
import com.dalrira.milb.app.MilbApplication
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import mlb.atbat.domain.enumerable.FirebaseFeature
import mlb.atbat.domain.model.media.MediaBrowserItem
import mlb.atbat.domain.model.media.MediaPlaybackEvent
import mlb.atbat.media.audio.AudioMediaBrowserService
import mlb.atbat.media.audio.AudioMediaSessionClient
import mlb.atbat.uicomponents.R
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.atbat.EpgServer
import stubs.atbat.FosServer
import servers.identity.IdentityServer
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
        host.runUntil(20_000) { result.isCompleted }
        return result.getCompleted()
    }

    /** A media-browser client of the audio service, connected as the system binds it. */
    private fun connectAudio(): AudioMediaSessionClient {
        val component = ComponentName(host.app, AudioMediaBrowserService::class.java)
        val service = Robolectric.buildService(AudioMediaBrowserService::class.java).create().get()
        shadowOf(host.app).setComponentNameAndServiceForBindService(
            component, service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        return AudioMediaSessionClient(host.app, component).apply {
            connect()
            host.runUntil(5_000) { isConnected.value == true }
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
        host.runUntil(15_000) { audio.playbackEvent.value?.state == MediaPlaybackEvent.State.PLAYING }
        assertEquals(audio.sessionEvent.value?.message, MediaPlaybackEvent.State.PLAYING, audio.playbackEvent.value?.state)
        assertTrue("/media/stream/stream.mp4" in media.requests)
        assertTrue(audio.pause())
        host.runUntil(5_000) { audio.playbackEvent.value?.state == MediaPlaybackEvent.State.PAUSED }
        assertEquals(MediaPlaybackEvent.State.PAUSED, audio.playbackEvent.value?.state)
        audio.disconnect()
    }
}
