package com.dalrira.milb.app

import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.dalrira.milb.AppStartHost
import com.dalrira.milb.BuildConfig
import com.dalrira.milb.R
import com.dalrira.milb.domain.conviva.VoidConvivaManagerImpl
import com.dalrira.milb.ui.onboarding.Screen
import com.datadog.android.Datadog
import com.datadog.android.rum.GlobalRumMonitor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J37: analytics, monitoring and crash reporting are set up as the app starts, and the screens
 * report to them as a user moves around.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class, qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TelemetryTest {

    @Test
    fun telemetryIsSetUpAtStartAndHearsTheScreens() {
        AppStartHost().use { host ->
            host.setOnboardingCompleted(true)
            host.setPromoteFeatureShown(true)
            val actions = MobileCore.actions.size
            host.launch()
            Screen.tap(host, R.id.destination_more_flow)
            host.idle(1_000)
            Screen.record(host, "telemetry-more")

            // Analytics: the app's launch id and its extensions; the tab tap is tracked as an action.
            assertSame(host.app, MobileCore.application)
            assertEquals("YOUR_ANALYTICS_LAUNCH_ID", MobileCore.configuration["appId"])
            assertTrue(MobileCore.extensions.containsAll(listOf(Analytics.EXTENSION, UserProfile.EXTENSION, Identity.EXTENSION, Lifecycle.EXTENSION, Signal.EXTENSION)))
            val tracked = MobileCore.actions.drop(actions).map { it.first }
            assertTrue(tracked.toString(), "milb first pitch : navigation : more tab click" in tracked)

            // Monitoring: before the first config fetch its local settings turn it on, with the app's attributes.
            assertTrue(Datadog.isInitialized())
            val attributes = GlobalRumMonitor.get().getAttributes()
            assertTrue(attributes.toString(), attributes.keys.containsAll(listOf("app.version_full", "app.release", "team_id")))

            // Crash reports follow the build's setting; video analytics stay off while their flag is off.
            assertEquals(BuildConfig.CRASHLYTICS_COLLECTION_ENABLED, FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
            assertTrue(host.app.convivaManager is VoidConvivaManagerImpl)
        }
    }
}
