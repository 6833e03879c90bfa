/*
 * Runs the FOS data source against a local FosServer stub. The gateway URL is written to shared
 * preferences, and a private Koin application builds the data source with the app's own Apollo and
 * data source definitions; the tests then register, open playback and read media info. Each
 * dataSource() call yields a separate instance, while the stored preference and the server's state
 * carry over between instances, so the tests can compare a first registration with a later one.
 */
package mlb.atbat.data.datasource

import android.content.Context
import android.preference.PreferenceManager
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.runBlocking
import mlb.atbat.ApolloClientDefinition
import mlb.atbat.FosDataSourceDefinition
import mlb.atbat.data.R
import mlb.atbat.data.repository.AndroidDeviceConfigRepository
import mlb.atbat.domain.repository.DeviceConfigRepository
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.atbat.FosServer

/**
 * Job P1: a device registers with the media gateway, opens a playback session for a game feed and
 * reads the feed's media info, through the FOS data source as the app's Koin definitions build it.
 */
@RunWith(RobolectricTestRunner::class)
class FOSDataSourceTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = FosServer()

    @After
    fun tearDown() = server.close()

    /**
     * commit() writes synchronously, so the root is stored before the Koin definitions build the
     * Apollo client on get().
     */
    private fun dataSource(): FOSDataSource {
        // The gateway root is read from the app's own preference.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.fos_root_key), server.url).commit()
        // koinApplication is separate from the global Koin, so repeated calls do not conflict and
        // each returns a new data source.
        return koinApplication {
            androidContext(context)
            modules(module {
                single<DeviceConfigRepository> { AndroidDeviceConfigRepository(context, "mobile", "google", "1.0") }
                single<OkHttpClient>(named("AUTHENTICATED_OKHTTP")) { OkHttpClient() }
                single<OkHttpClient> { OkHttpClient() }
                single<ApolloClient>(named("FOS"), definition = ApolloClientDefinition)
                single(definition = FosDataSourceDefinition)
            })
        }.koin.get()
    }

    @Test
    fun registersPlaysAndReadsMediaInfo() = runBlocking {
        server.addMedia("m-1", gamePk = 745001, date = "2024-06-01", feedType = "HOME", live = true)
        val fos = dataSource()

        val session = fos.registerDevice()
        val playback = fos.playback("m-1").initPlaybackSession!!
        val info = fos.mediaInfo("m-1").mediaInfo!!.single()!!

        assertEquals(session.deviceId, fos.deviceId)
        assertEquals(listOf("en"), playback.content!!.audioTracks!!.map { it!!.renditionName })
        assertEquals("fguid-m-1", playback.trackingObj!!.get("fguid").asString)
        assertEquals(server.url.removeSuffix("/graphql") + "/media/m-1/master.m3u8", playback.playback!!.url)
        // The gamePk given to addMedia comes back as the string value of the GamePk field.
        assertEquals("745001", info.fields!!.single { it!!.name == "GamePk" }!!.value)

        // A second start keeps the stored device id and opens a new session for it.
        val again = dataSource()
        val second = again.registerDevice()
        assertEquals(session.deviceId, second.deviceId)
        assertEquals(second.sessionId, again.sessionId)
    }

    @Test
    fun playbackNeedsTheCurrentSessionAndAKnownMedia() = runBlocking {
        server.addMedia("m-1", gamePk = 745001, date = "2024-06-01", feedType = "HOME", live = false)
        val unregistered = dataSource()
        // assertThrows takes a plain lambda, so the suspending call gets its own runBlocking;
        // calling playback before registerDevice throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { runBlocking { unregistered.playback("m-1") } }

        // A later registration of the same device makes the earlier session stale.
        val first = dataSource().apply { registerDevice() }
        val current = dataSource().apply { registerDevice() }
        assertThrows(FOSDataSource.FOSError::class.java) { runBlocking { first.playback("m-1") } }
        // Even the current session fails for m-2, which the server was never given.
        assertThrows(FOSDataSource.FOSError::class.java) { runBlocking { current.playback("m-2") } }
        assertEquals("m-1", current.playback("m-1").initPlaybackSession!!.content!!.mediaId)
    }
}
