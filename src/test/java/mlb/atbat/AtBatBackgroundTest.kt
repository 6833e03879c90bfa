package mlb.atbat

import android.content.Intent
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dalrira.milb.app.MilbApplication
import java.util.concurrent.TimeUnit
import mlb.atbat.media.audio.AudioMediaBrowserService
import mlb.atbat.uicomponents.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The at-bat background parts, run from the shell's start: the periodic config refresh and the
 * audio media-browser service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class)
class AtBatBackgroundTest {

    private val host = AtBatStartHost()

    @After
    fun tearDown() = host.close()

    /** B2: the start enqueues the config refresh every configured interval, on unmetered network with battery not low. */
    @Test
    fun startEnqueuesTheConfigRefreshWithItsIntervalAndConstraints() {
        host.launch()
        val work = WorkManager.getInstance(host.app)
            .getWorkInfosForUniqueWork(host.app.getString(R.string.app_config_worker_tag)).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertEquals(TimeUnit.SECONDS.toMillis(3600), work.periodicityInfo!!.repeatIntervalMillis)
        assertEquals(NetworkType.UNMETERED, work.constraints.requiredNetworkType)
        assertTrue(work.constraints.requiresBatteryNotLow())
    }

    /** B1: a media-browser client finds the audio service by its action; the service answers the browse root. */
    @Test
    fun audioServiceAnswersMediaBrowserClients() {
        host.launch()
        val services = host.app.packageManager.queryIntentServices(
            Intent("android.media.browse.MediaBrowserService").setPackage(host.app.packageName), 0
        )
        assertEquals(listOf(AudioMediaBrowserService::class.java.name), services.map { it.serviceInfo.name })
        val controller = Robolectric.buildService(AudioMediaBrowserService::class.java).create()
        val service = controller.get()
        assertEquals("/", service.onGetRoot(host.app.packageName, 0, null).rootId)
        assertTrue(service.sessionToken != null)
        controller.destroy()
    }
}
