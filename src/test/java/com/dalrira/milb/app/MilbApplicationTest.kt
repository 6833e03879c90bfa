package com.dalrira.milb.app

import com.dalrira.milb.AppStartHost
import mlb.atbat.webview.GmaMobileAdsRegistrar
import mlb.atbat.webview.MobileAdsRegistrar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J1: the application sets up its services when the process starts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class)
class MilbApplicationTest {

    @Test
    fun startUpSetsUpTheServices() {
        AppStartHost().use { host ->
            val app = host.app
            // Koin serves the web views' ads registrar; the bundled more menu is read from assets.
            assertTrue(GlobalContext.get().get<MobileAdsRegistrar>() is GmaMobileAdsRegistrar)
            assertEquals("https://www.velvebex.com/app-firstpitch/audio", app.menuBuilderService.gamedayAudioUrl)
            // The ads initialization callback hands the handler over once the main looper runs.
            host.idle(200)
            assertNotNull(app.adsHandler)
        }
    }
}
