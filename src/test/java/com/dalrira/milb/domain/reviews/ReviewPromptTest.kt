package com.dalrira.milb.domain.reviews

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import com.adobe.marketing.mobile.MobileCore
import com.dalrira.milb.AppStartHost
import com.dalrira.milb.R
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.local.LocalStorage
import com.dalrira.milb.ui.onboarding.Screen
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.review.testing.FakeReviewManager
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J36: the app asks for a store review once a user has come back often enough within the visit
 * interval, and not again during the cooldown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class, qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReviewPromptTest {

    private val impression = "milb app : android : app review modal impression"

    /**
     * The device has the store and its services, signed as the services library expects; the
     * review library's own fake manager answers for the store.
     */
    private fun AppStartHost.withStore() = apply {
        val googleCert = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza").apply { isAccessible = true }.get(null)
            .let { (it as Array<*>).first()!! }
            .let { cert -> cert.javaClass.superclass.getDeclaredMethod("zzf").apply { isAccessible = true }.invoke(cert) as ByteArray }
        listOf("com.google.android.gms", "com.android.vending").forEach { name ->
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                @Suppress("DEPRECATION")
                versionCode = Int.MAX_VALUE / 2
                @Suppress("DEPRECATION")
                signatures = arrayOf(Signature(googleCert))
                applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
            })
        }
        val provider = app.reviewManagerProvider
        provider.javaClass.getDeclaredField("reviewManager\$delegate").apply { isAccessible = true }.set(provider, lazyOf(FakeReviewManager(app)))
    }

    /** Opens the app (again) from the launcher: a visit. */
    private fun AppStartHost.visit(first: Boolean = false) {
        if (!first) controller.pause().stop().destroy()
        idle(500)
        launch()
        runUntil(10_000) { navController.currentDestination?.id == R.id.destination_news_flow }
        idle(2_000)
    }

    @Test
    fun theReviewIsAskedForAfterThreeVisitsAndNotAgainDuringTheCooldown() {
        AppStartHost().use { host ->
            host.setOnboardingCompleted(true)
            host.setPromoteFeatureShown(true)
            host.config[ConfigValue.APP_REVIEW_VISIT_THRESHOLD.key] = 3
            host.withStore()
            val earlier = MobileCore.actions.count { it.first == impression }
            assertEquals(0, GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(host.app))
            val store = LocalStorage()
            val asked = { MobileCore.actions.count { it.first == impression } - earlier }
            val today = ReviewUtil.formatDateToAppVisitPattern(LocalDate.now())
            repeat(3) {
                host.visit(first = it == 0)
                assertEquals("", store.lastReviewPromptDate)
            }
            assertEquals(0, asked())
            assertEquals(setOf("$today-3"), store.userDailyVisits)
            // The check runs as the app's screen opens, before that visit is counted: the next
            // opening finds the three visits and asks.
            host.visit()
            host.runUntil(10_000) { store.lastReviewPromptDate.isNotEmpty() }
            Screen.record(host, "review-asked")
            assertEquals(today, store.lastReviewPromptDate)
            assertEquals(1, asked())
            // Within the cooldown, enough visits again ask for nothing.
            repeat(4) { host.visit() }
            assertTrue(store.userDailyVisits.toString(), ReviewUtil.hasEnoughVisits(LocalDate.now(), 7, 3, store.userDailyVisits))
            Screen.record(host, "review-cooldown")
            assertEquals(1, asked())
            assertEquals(today, store.lastReviewPromptDate)
        }
    }
}
