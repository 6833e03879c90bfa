package mlb.atbat

import android.content.Intent
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.dalrira.milb.app.MilbApplication
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import mlb.atbat.config.MobileConfigKey
import mlb.atbat.data.model.ScoreboardFlipResponse
import mlb.atbat.data.repository.config.BaseConfigRepository
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.repository.ScoreboardConfigRepository
import mlb.atbat.media.audio.AudioMediaBrowserService
import mlb.atbat.uicomponents.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import timber.log.Timber

/**
 * The at-bat background parts, run from the shell's start: the periodic config refresh, the audio
 * media-browser service, purchase fulfilment and the store review prompt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = MilbApplication::class, shadows = [AtBatBackgroundTest.StoreReview::class],
    instrumentedPackages = ["com.google.android.play.core.review"]
)
class AtBatBackgroundTest {

    private val host = AtBatStartHost()

    @After
    fun tearDown() = host.close()

    /** Sets a property override, as the labs screen stores it. */
    private fun override(key: String, value: String) =
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("property_override_$key", value).commit()

    private fun configWork(): WorkInfo = WorkManager.getInstance(host.app)
        .getWorkInfosForUniqueWork(host.app.getString(R.string.app_config_worker_tag)).get().single()

    /** B2: the start enqueues the config refresh every configured interval, on unmetered network with battery not low. */
    @Test
    fun startEnqueuesTheConfigRefreshWithItsIntervalAndConstraints() {
        override(RemoteConfigKey.WORK_MANAGER_INTERVAL.key, "7200")
        host.launch()
        val work = configWork()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertEquals(TimeUnit.SECONDS.toMillis(7200), work.periodicityInfo!!.repeatIntervalMillis)
        assertEquals(NetworkType.UNMETERED, work.constraints.requiredNetworkType)
        assertTrue(work.constraints.requiresBatteryNotLow())
    }

    /** B2: each period the config work refreshes the config repositories from the config host. */
    @Test
    fun configWorkRefreshesTheConfigsFromTheConfigHost() {
        fun flip(season: Int) = """{"currentSeasonId": $season, "scoreboard": {"flipTime": "09:00",
            "flipTimeZone": "America/New_York", "nextDatePresented": "2032-04-01T00:00:00Z",
            "skipToNextDayAfter": "2032-04-01T00:00:00Z"}, "supportedSeasons": []}"""
        WorkManagerTestInitHelper.initializeTestWorkManager(host.app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // The config host serves every document the config repositories read.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit()
            .putString(host.app.getString(R.string.string_override_api_pref_key), host.config.baseUrl).commit()
        host.config.put("android/strings.json", "{}")
        host.config.put("atbatconfig/branding.json", "{}")
        host.config.put("atbatconfig/appnavigation_en.json", """{"main": [], "more": []}""")
        host.config.put("atbatconfig/seasons.json", """{"currentSeasonId": 2032, "supportedSeasons": []}""")
        host.config.put("atbatconfig/stats.json", """{"stats": {"defaultGameType": 0, "enabledGameTypeMask": 1, "minimumSupportedSeason": 2020},
            "standings": {"defaultTab": 0, "season": 2032, "shouldShowClinchText": true, "shouldShowDivisionTab": true,
            "shouldShowElimination": true, "shouldShowPostseasonTab": false, "shouldShowSpringTrainingTab": false,
            "shouldShowStandingsWildCardOnWatch": false, "shouldShowWildCardElimination": false,
            "shouldShowWildCardGamesBehind": false, "shouldShowWildCardTab": true}}""")
        host.config.put("atbatconfig/scoreboardflip.json", flip(2032))
        host.launch()
        @Suppress("UNCHECKED_CAST")
        val scoreboard = GlobalContext.get().get<ScoreboardConfigRepository>() as BaseConfigRepository<*, ScoreboardFlipResponse>
        fun season() = runBlocking { scoreboard.getConfigDataOrFallBack().currentSeasonId }
        val driver = WorkManagerTestInitHelper.getTestDriver(host.app)!!
        val id = configWork().id
        // The shipped fallback until the work has run.
        assertEquals(2031, season())
        driver.setAllConstraintsMet(id)
        driver.setPeriodDelayMet(id)
        host.runUntil(30_000) { season() == 2032 }
        assertEquals(2032, season())
        // The host changes the document; the next period brings it in.
        host.config.put("atbatconfig/scoreboardflip.json", flip(2033))
        driver.setAllConstraintsMet(id)
        driver.setPeriodDelayMet(id)
        host.runUntil(30_000) { season() == 2033 }
        assertEquals(2033, season())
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

    /** B5: on start the shell looks for purchases to fulfil; the store holds none, so none is sent. */
    @Test
    fun startFulfilsNoPurchaseWhenNoneIsPending() {
        val logged = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { synchronized(logged) { logged += message } }
        }
        Timber.plant(tree)
        try {
            host.launch()
            host.runUntil(15_000) { synchronized(logged) { "Skipping fulfillment since no purchases were provided" in logged } }
            assertTrue(synchronized(logged) { "Skipping fulfillment since no purchases were provided" in logged })
            assertFalse(synchronized(logged) { logged.any { it.startsWith("Failed to restore purchases") } })
        } finally {
            Timber.uproot(tree)
        }
    }

    /** B6: with the review prompt enabled, the second visit to the shell launches the store review once. */
    @Test
    fun secondVisitLaunchesTheStoreReview() {
        override(MobileConfigKey.IN_APP_REVIEW_ENABLED.key, "true")
        val shown = { PreferenceManager.getDefaultSharedPreferences(host.app).getBoolean(host.app.getString(R.string.in_app_review_shown), false) }
        host.launch()
        assertFalse(shown())
        // The user leaves the app and comes back to it.
        host.controller.pause().stop()
        host.idle(200)
        host.controller.start().resume()
        host.runUntil(15_000) { shown() }
        assertTrue(shown())
    }

    /** The store's review service, which the host lacks: the review library's own fake. */
    @Implements(ReviewManagerFactory::class)
    class StoreReview {
        companion object {
            @JvmStatic
            @Implementation
            fun create(context: android.content.Context): ReviewManager = FakeReviewManager(context)
        }
    }
}
