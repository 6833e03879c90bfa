package mlb.atbat

import android.webkit.CookieManager
import mlb.atbat.analytics.AnalyticsManager
import mlb.atbat.domain.enumerable.AppLocation
import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.model.TopNavBarMenuItem
import mlb.atbat.navigation.framework.NavigationManager
import mlb.atbat.util.ActivityForceDarkDecorator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * S1 shell wiring: the mlb.atbat Koin modules, loaded together, give the app shell its top-nav
 * items, navigation manager, analytics manager (core, with base's named strings) and device config
 * (with the app version from the manifest).
 */
@RunWith(RobolectricTestRunner::class)
class AtBatKoinModulesTest {

    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        modules(baseModule, coreModule, domainModule, uiComponentsModule)
    }.koin

    @After
    fun close() = koin.close()

    @Test
    fun shellDefinitionsResolveTogether() {
        val items = koin.getAll<TopNavBarMenuItem>()
        assertEquals(
            setOf(AppLocation.ACCOUNT, AppLocation.LOGIN, AppLocation.AUDIO_EPG, AppLocation.BROWSE, AppLocation.CHROMECAST, AppLocation.WATCH_GAMES),
            items.map { it.destination }.toSet()
        )
        assertEquals(6, items.map { it.itemId }.distinct().size)

        // what PlatformActivity injects besides the view models
        koin.get<NavigationManager>()
        koin.get<AnalyticsManager>()
        koin.get<ActivityForceDarkDecorator>()
        koin.get<CookieManager>()
        assertEquals("25.1.0", koin.get<DeviceConfigRepository>().getDeviceConfig().appVersion)
        assertTrue(koin.get<String>(named("deep_link_audio")).isNotEmpty())
    }
}
