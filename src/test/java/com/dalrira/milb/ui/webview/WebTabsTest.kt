/*
 * Drives the app from launch through its web-content tabs and checks two things: the URL each tab
 * loads, and what a page's script can read through the bridge. A launched test opens a host with
 * use, calls startWithTeams to point the page URL keys at the host's server and set the team
 * preferences, then moves between screens with the WebScreens helpers. The page's URL and state
 * are read back from the shadow web view. The last two tests never launch; they set remote config
 * defaults directly and call the URL use case and the allow-list check themselves. AppPreferences
 * and FirebaseRemoteConfig are process-wide, so a test sets the values it depends on before
 * reading them.
 */
package com.dalrira.milb.ui.webview

import android.content.Intent
import com.dalrira.milb.AppStartHost
import com.dalrira.milb.R
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.data.local.sharedprefs.AppPreferences
import com.dalrira.milb.ui.webview.WebScreens.pageState
import com.dalrira.milb.ui.webview.WebScreens.record
import com.dalrira.milb.ui.webview.WebScreens.shownPage
import com.dalrira.milb.ui.webview.WebScreens.tab
import com.dalrira.milb.ui.authentication.SignInHost
import com.dalrira.milb.ui.onboarding.Screen
import com.dalrira.milb.ui.webview.WebScreens.logInFromSettings
import com.dalrira.milb.ui.webview.WebScreens.withAccount
import com.dalrira.milb.ui.webview.jsbridge.JsBridgeWebViewViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J22 (the web-content tabs) and S17 (the web bridge), from the app's start: the pages are served by
 * the stub server through the config keys that hold their URLs; the host's web view runs their scripts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class, shadows = [ShadowPageWebView::class])
class WebTabsTest {

    /**
     * Prepares the host and then launches it. Every setting here has to be in place before
     * launch(), because the screens built at start read the config and the preferences. Passing
     * null for a team stores null, so the app starts with no favourite and no followed team.
     */
    private fun AppStartHost.startWithTeams(favorite: String?, followed: String?, config: Map<String, String> = emptyMap()): AppStartHost {
        WebScreens.pointWebPagesAtStubServer(this)
        // This runs after the server URLs are written, so any key given here replaces the server
        // value. aPageOutsideTheAllowedDomainsGetsNoBridge uses this to move the Stats page to
        // another host.
        this.config.putAll(config)
        // Marks onboarding and the promote feature as already seen, so the app does not start on
        // those screens.
        setOnboardingCompleted(true)
        setPromoteFeatureShown(true)
        AppPreferences.primaryFavoriteMilbTeam = favorite
        AppPreferences.favoriteTeamsString = followed
        return launch()
    }

    @Test
    fun tabsOpenTheHomeTeamsPagesAndTheNewsChooserChangesTheNewsPage() {
        AppStartHost().use { host ->
            host.startWithTeams(favorite = "9012", followed = "9013")
            val base = host.server.webBaseUrl
            // Opens each tab in turn and keeps its loaded URL with the query string cut off. The
            // comparison then ignores any parameters the app appends.
            val opened = listOf(R.id.destination_score_flow, R.id.destination_standings_flow, R.id.destination_news_flow).map {
                tab(host, it)
                val url = shownPage(host).lastLoadedUrl
                record(host, "web-tab-" + host.app.resources.getResourceEntryName(it), "url: $url")
                url.substringBefore('?')
            }
            // The favourite team's slug, millbrook, appears in all three URLs. In scores and
            // standings it takes the place of the MILBAPPTEAMURLPARAMETER placeholder. In news it
            // goes in front of "news", giving base + millbrook/news.
            assertEquals(listOf(base + "scores/millbrook/", base + "standings/millbrook/", base + "millbrook/news"), opened)
            assertTrue(Screen.text(host), Screen.text(host).contains("Millbrook News"))

            // The chooser lists the favourite and the followed team; the followed one is picked.
            Screen.tap(host, R.id.webview_team_button)
            // Per the chooser comment above, this is the followed team. Picking it makes the news
            // page load a new URL.
            Screen.tapText(host, "Lakeview Lake Loons")
            // The reload is asynchronous, so this polls for up to 30 s. shownPage is looked up
            // again on each pass, because the view it returns can change.
            host.runUntil(30_000) { shownPage(host).lastLoadedUrl.startsWith(base + "lakeview/news") }
            record(host, "web-news-team", "url: ${shownPage(host).lastLoadedUrl}")
            assertTrue(shownPage(host).lastLoadedUrl.startsWith(base + "lakeview/news"))
            assertTrue(Screen.text(host), Screen.text(host).contains("Lakeview News"))
        }
    }

    @Test
    fun thePageReadsTheUserLoggedOutThenLoggedInAndAsksToOpenALinkOutside() {
        SignInHost().withAccount().use { s ->
            val host = s.host.startWithTeams(favorite = null, followed = null)
            val before = pageState(host, shownPage(host))
            // While logged out, the bridge reports an empty oktaId string, not null.
            assertTrue(before, before.contains("\"isUserLoggedIn\":false") && before.contains("\"oktaId\":\"\""))
            assertTrue(before, before.contains("\"app\":{\"version\":\"25.1.0\""))

            // Log-in is reached through More and then Settings. The back press leaves Settings, so
            // the News tab can then be tapped.
            tab(host, R.id.destination_more_flow)
            s.tap(R.id.more_settings)
            s.waitFor(R.id.destination_settings_flow)
            s.logInFromSettings()
            host.activity.onBackPressedDispatcher.onBackPressed()
            tab(host, R.id.destination_news_flow)
            // The news page is read afresh after log-in, so its state comes from the bridge as it
            // is now, with the account signed in.
            val page = shownPage(host)
            val after = pageState(host, page)
            record(host, "web-bridge", "url: ${page.lastLoadedUrl}", "page logged out: $before", "page logged in: $after")
            // 00u1 is the id that withAccount gave the account.
            assertTrue(after, after.contains("\"isUserLoggedIn\":true") && after.contains("\"oktaId\":\"00u1\""))

            // The page's "Tickets" link asks the app to open it outside; the app starts a browser chooser.
            page.run("openOutside('https://example.org/tickets')")
            // Gives the bridge call time to reach the activity start before the recorded intent is
            // read.
            host.idle(300)
            // Robolectric's shadow application takes the next recorded activity start from its
            // queue. The chooser wraps the real ACTION_VIEW intent in EXTRA_INTENT.
            val chooser = shadowOf(host.app).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals("example.org", view.data?.host)
        }
    }

    @Test
    fun aPageOutsideTheAllowedDomainsGetsNoBridge() {
        AppStartHost().use { host ->
            // The Stats page is served from the same server under a host that is not allowed.
            val outside = host.server.webBaseUrl.replace("127.0.0.1", "localhost") + "stats"
            host.startWithTeams(favorite = null, followed = null, config = mapOf("milb_stats_url" to outside))
            tab(host, R.id.destination_stats_flow)
            val page = shownPage(host)
            // Nothing will ever fill page.user on this page, so pageState would time out. A short
            // idle just lets the page's script run first.
            host.idle(200)
            val state = page.run("page")
            record(host, "web-outside", "url: ${page.lastLoadedUrl}", "page: $state")
            assertTrue(page.lastLoadedUrl.startsWith("http://localhost:"))
            // With no bridge, the page object keeps its own path and reports bridge false, with
            // user and app both null.
            assertEquals("{\"path\":\"/app-firstpitch/stats\",\"bridge\":false,\"user\":null,\"app\":null}", state)
            // run returns the script value JSON-encoded, hence the quotes. "undefined" shows that
            // no mlbNative object was put on the page.
            assertEquals("\"undefined\"", page.run("typeof mlbNative"))
        }
    }

    /**
     * setDefaultsAsync returns a Task. This polls it every 10 ms until it completes, so the
     * defaults are in place before the use case or view model that follows reads them.
     */
    private fun setConfig(values: Map<String, Any>) {
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(values)
        while (!task.isComplete) Thread.sleep(10)
    }

    @Test
    fun eachTabBuildsItsUrlFromItsConfigKeyAndTheTeamSlug() {
        AppStartHost().use { host ->
            setConfig(
                mapOf(
                    "milb_appbase_url" to "https://pages.example/app/",
                    "milb_generic_news_url" to "https://pages.example/app/news",
                    "milb_generic_highlights_url" to "https://pages.example/app/video",
                    "milb_scores_url" to "https://pages.example/app/scores/MILBAPPTEAMURLPARAMETER/",
                    "milb_standings_url_prefix" to "https://pages.example/app/standings/MILBAPPTEAMURLPARAMETER/",
                    "milb_stats_url" to "https://pages.example/app/stats",
                )
            )
            val tab = host.app.getWebViewTabUseCase
            // Each tab name maps to a pair of URLs: the first built with the slug millbrook, the
            // second with a null slug.
            val urls = listOf("News", "Highlights", "Scoreboard", "Standings", "Stats").associateWith {
                tab(it, "millbrook").url to tab(it, null).url
            }
            // Without a slug, the placeholder is dropped: scores/MILBAPPTEAMURLPARAMETER/ becomes
            // scores/. News and Highlights fall back to their generic URLs. Stats has no
            // placeholder, so both of its URLs are the same.
            assertEquals(
                mapOf(
                    "News" to ("https://pages.example/app/millbrook/news" to "https://pages.example/app/news"),
                    "Highlights" to ("https://pages.example/app/millbrook/video" to "https://pages.example/app/video"),
                    "Scoreboard" to ("https://pages.example/app/scores/millbrook/" to "https://pages.example/app/scores/"),
                    "Standings" to ("https://pages.example/app/standings/millbrook/" to "https://pages.example/app/standings/"),
                    "Stats" to ("https://pages.example/app/stats" to "https://pages.example/app/stats"),
                ),
                urls
            )
            // Names match ignoring case; an unknown name is the app's base page, which the tab lists drop.
            assertEquals("https://pages.example/app/millbrook/news", tab("news", "millbrook").url)
            // An unknown name such as Tickets gives milb_appbase_url unchanged.
            assertEquals("https://pages.example/app/", tab("Tickets", "millbrook").url)
        }
    }

    @Test
    fun theBridgeIsAllowedOnlyOnTheListedDomainsAndTheirSubdomains() {
        AppStartHost().use { host ->
            setConfig(mapOf("allowed_web_bridge_domains" to "pages.example, *.league.example ,https://www.club.example/path,"))
            // The view model is built after the defaults are set, so its allow list comes from the
            // value above.
            val allowList = JsBridgeWebViewViewModel(host.app)
            val allowed = listOf(
                "https://pages.example/news", "https://WWW.Pages.Example/x", "https://league.example/",
                "https://a.b.league.example/", "https://www.club.example/other",
            )
            // Each entry here is refused. badpages.example only ends with the text of a listed
            // domain. The pages.example.evil.example entry puts the listed name in front of
            // another domain. club.example is the parent of a listed host. The mailto address
            // holds the domain only in its text. The list ends with an empty string and text that
            // is not a URL.
            val refused = listOf(
                "https://badpages.example/", "https://pages.example.evil.example/", "https://club.example/",
                "mailto:fan@pages.example", "", "not a url",
            )
            allowed.forEach { assertTrue(it, allowList.isUrlValid(it)) }
            refused.forEach { assertFalse(it, allowList.isUrlValid(it)) }
        }
    }
}
