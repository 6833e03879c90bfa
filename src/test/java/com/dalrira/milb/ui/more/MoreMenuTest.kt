/*
 * Exercises the More menu after launch with onboarding and the promote modal marked done, using a
 * shadow web view. Titles are read by scrolling each position into view, since a RecyclerView has
 * holders only for rows it has bound. Taps then check where each item leads: a chooser intent that
 * Robolectric records for browser opens, or the page loaded in the in-app web view.
 */
package com.dalrira.milb.ui.more

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrira.milb.AppStartHost
import com.dalrira.milb.R
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.ui.webview.ShadowPageWebView
import com.dalrira.milb.ui.webview.WebScreens
import com.dalrira.milb.ui.webview.WebScreens.record
import com.dalrira.milb.ui.webview.WebScreens.tab
import com.dalrira.milb.ui.webview.WebScreens.tapItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J28: the More menu from the app's start: the CMS (dynamic) items, then the bundled ones. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class, shadows = [ShadowPageWebView::class])
class MoreMenuTest {

    @Test
    fun moreMenuItemsOpenInTheAppInABrowserOrTheStore() {
        AppStartHost().use { host ->
            host.setOnboardingCompleted(true)
            host.setPromoteFeatureShown(true)
            host.launch()
            tab(host, R.id.destination_more_flow)
            val list = host.activity.findViewById<RecyclerView>(R.id.more_recyclerview)
            // The title list becomes available only after each row is bound, so each row is
            // scrolled to and waited for.
            val titles = (0 until list.adapter!!.itemCount).map { position ->
                list.scrollToPosition(position)
                host.runUntil(5_000) { list.findViewHolderForAdapterPosition(position) != null }
                list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.more_menu_item).text.toString()
            }
            record(host, "more", "items: $titles")
            val web = listOf("Gameday Audio", "Schedule", "Stats", "Shop")
            // Nine rows: 0–3 are the CMS items, 4–7 the bundled ones with the same titles, 8 the
            // companion app.
            assertEquals(web + web + "Companion App", titles)

            fun browserUrl(): String? {
                // nextStartedActivity consumes the recorded intent, so each call reads the
                // activity started by the latest tap.
                val started = shadowOf(host.app).nextStartedActivity
                assertEquals(Intent.ACTION_CHOOSER, started.action)
                return started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.data?.toString()
            }
            // A CMS item opens in the browser.
            tapItem(host, list, 0)
            // Row 0, the CMS Gameday Audio item; the query string is dropped before comparing.
            assertEquals("https://www.velvebex.com/app-firstpitch/audio", browserUrl()?.substringBefore('?'))
            // A bundled item opens in the app's web view, another bundled one in the browser.
            tapItem(host, list, 5)
            host.runUntil(5_000) { host.navController.currentDestination?.id == R.id.webview_fragment_flow }
            val inApp = WebScreens.shownPage(host, served = false).lastLoadedUrl
            record(host, "more-in-app", "url: $inApp")
            assertEquals("https://www.velvebex.com/app-firstpitch/schedule", inApp.substringBefore('?'))
            host.activity.onBackPressedDispatcher.onBackPressed()
            host.runUntil(5_000) { host.navController.currentDestination?.id == R.id.destination_more_flow }
            // The list is looked up again after going back instead of reusing the earlier view.
            val again = host.activity.findViewById<RecyclerView>(R.id.more_recyclerview)
            // Row 7 is the bundled Shop item.
            tapItem(host, again, 7)
            assertEquals("https://www.velvebex.com/app-firstpitch/shop", browserUrl()?.substringBefore('?'))
            // The store link, with the app not installed, opens the store page in the browser.
            tapItem(host, again, 8)
            // Only the part up to the first "&" is compared, which keeps the store page and app
            // id.
            assertEquals("https://play.google.com/store/apps/details?id=com.example.companion", browserUrl()?.substringBefore("&"))
        }
    }
}
