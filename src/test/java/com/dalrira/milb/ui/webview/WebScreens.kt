package com.dalrira.milb.ui.webview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrira.milb.AppStartHost
import com.dalrira.milb.R
import com.dalrira.milb.ui.authentication.SignInHost
import com.dalrira.milb.ui.onboarding.Screen
import com.dalrira.milb.ui.webview.jsbridge.JsBridgeWebView
import java.io.File
import org.robolectric.shadow.api.Shadow
import servers.identity.IdentityServer

/** What a user of the web screens, the More menu and Settings does and reads, on the app started by [AppStartHost]. */
object WebScreens {

    /** The config keys of the league web pages point at the stub server, whose host is the one allowed the bridge. */
    fun pointWebPagesAtStubServer(host: AppStartHost) {
        val web = host.server.webBaseUrl
        host.config.putAll(
            mapOf(
                "milb_appbase_url" to web,
                "milb_generic_news_url" to web + "news",
                "milb_generic_highlights_url" to web + "video",
                "milb_scores_url" to web + "scores/MILBAPPTEAMURLPARAMETER/",
                "milb_standings_url_prefix" to web + "standings/MILBAPPTEAMURLPARAMETER/",
                "milb_stats_url" to web + "stats",
                "allowed_web_bridge_domains" to "127.0.0.1",
            )
        )
    }

    /** Taps a bottom tab and waits until its screen is shown. */
    fun tab(host: AppStartHost, id: Int) {
        Screen.tap(host, id)
        host.runUntil(15_000) { host.navController.currentDestination?.id == id && screenView(host)?.isShown == true }
        check(host.navController.currentDestination?.id == id) { "Still on ${host.screenName()}" }
    }

    /** The view of the screen the navigation shows now (null while its fragment is on its way). */
    fun screenView(host: AppStartHost): View? {
        val entry = host.navController.currentBackStackEntry?.id
        return host.activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.findFragmentByTag(entry)?.view
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Scrolls the list to the item at [position] and taps it. */
    fun tapItem(host: AppStartHost, list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        host.runUntil(5_000) { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        host.idle(300)
    }

    /**
     * The web view of the screen shown, once it has loaded a page from the stub server (or, with
     * [served] false, once it has been asked to load any URL).
     */
    fun shownPage(host: AppStartHost, served: Boolean = true): ShadowPageWebView {
        var page: ShadowPageWebView? = null
        host.runUntil(30_000) {
            page = screenView(host)?.let { views(it) }.orEmpty().filterIsInstance<JsBridgeWebView>().filter { it.isShown }
                .map { Shadow.extract<ShadowPageWebView>(it) }.firstOrNull { if (served) it.pagesLoaded.isNotEmpty() else it.lastLoadedUrl != null }
            page != null
        }
        return page ?: error("no page shown on ${host.screenName()}")
    }

    /** What the page received from the app's bridge (its `page` object), once its data has come. */
    fun pageState(host: AppStartHost, page: ShadowPageWebView): String {
        host.runUntil(15_000) { page.run("page.user != null") == "true" }
        return page.run("page")
    }

    /** The sign-in stand-in holds one account. */
    fun SignInHost.withAccount() = apply {
        identity.accounts[EMAIL] = IdentityServer.Account("00u1", EMAIL, PASSWORD, "Pat", "Fan")
    }

    /** On Settings: taps Log in, types the account and taps "Log in"; ends on Settings, logged in. */
    fun SignInHost.logInFromSettings() {
        tap(R.id.settings_log_in_button)
        waitFor(R.id.destination_login_flow)
        type(R.id.login_input_email, EMAIL)
        type(R.id.login_input_password, PASSWORD)
        tap(R.id.login_submit_button)
        waitFor(R.id.destination_settings_flow)
        host.runUntil(15_000) { userProvider.currentUser.isAuthenticated }
    }

    /** Writes what the screen shows to target/screens/web/NAME.txt (and .png), and gives the text. */
    fun record(host: AppStartHost, name: String, vararg lines: String): String {
        val text = "[${host.screenName()}]\n" + lines.joinToString("") { "$it\n" } + Screen.text(host)
        File("target/screens/web/$name.txt").apply { parentFile.mkdirs() }.writeText(text + "\n")
        // The host's graphics cannot draw every Compose vector; such a screen is kept as text alone.
        runCatching { host.screenshot(File("target/screens/web/$name.png")) }
        return text
    }

    const val EMAIL = "fan@example.com"
    const val PASSWORD = "Secret-123"
}
