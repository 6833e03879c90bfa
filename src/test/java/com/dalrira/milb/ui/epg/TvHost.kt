package com.dalrira.milb.ui.epg

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrira.identity.IdentityRouting
import com.dalrira.milb.AppStartHost
import com.dalrira.milb.R
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.local.sharedprefs.AppPreferences
import com.dalrira.milb.data.remote.stats.StatsApiService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.shadows.ShadowDialog
import servers.identity.IdentityServer
import stubs.atbat.StatsApiServer
import stubs.servers.app.MediaServer

/**
 * The app started from the launcher with onboarding done and a home team picked, and the outside
 * servers of the TV jobs on 127.0.0.1: the stats API, the sign-in services and the media services,
 * reached through the app's config keys (the sign-in hosts through IdentityRouting).
 */
class TvHost : AutoCloseable {
    val app = AppStartHost()
    val stats = StatsApiServer()
    val identity = IdentityServer(ISSUER)
    val media = MediaServer(identity)

    init {
        IdentityRouting.port = identity.port
        identity.accounts[EMAIL] = IdentityServer.Account("00uTV", EMAIL, PASSWORD, "Pat", "Fan")
    }

    /** The date the schedule opens on, as the stats API names it (yyyy-MM-dd, Eastern time). */
    val today: String by lazy {
        val (m, d, y) = StatsApiService.dateToParamString(app.app.dateProvider.currentlySelectedDate).split("/")
        "$y-$m-$d"
    }

    fun launch(config: Map<String, Any> = emptyMap()): TvHost {
        app.setOnboardingCompleted(true)
        app.setPromoteFeatureShown(true)
        // The favourite team that onboarding leaves; Home shows it (a Triple-A club).
        AppPreferences.primaryFavoriteMilbTeam = "9011"
        app.launch()
        pointConfigAtServers(config)
        return this
    }

    /** Only test code grants entitlements; the stand-ins give none. */
    fun grantEntitlement() {
        media.entitlements[identity.accounts.getValue(EMAIL).uid] = listOf("MILBTV")
    }

    /** The stats API's schedule entry of one game, in the fields the app reads. */
    fun addGame(
        gamePk: Int,
        detailedState: String,
        abstractState: String,
        time: String = "23:05:00Z",
        away: Triple<Int, String, Int> = Triple(9011, "Harbor Hawks", 11),
        home: Triple<Int, String, Int> = Triple(9111, "Visitors", 11),
        broadcast: String = "MiLB.TV",
        free: Boolean = false,
        resumedFrom: String? = null,
        date: String = today,
    ) {
        fun team(t: Triple<Int, String, Int>) = JSONObject().put("team",
            JSONObject().put("id", t.first).put("shortName", t.second).put("sport", JSONObject().put("id", t.third)))
        val game = JSONObject()
            .put("gamePk", gamePk)
            .put("gameDate", "${date}T$time")
            .put("status", JSONObject().put("abstractGameState", abstractState).put("detailedState", detailedState))
            .put("teams", JSONObject().put("away", team(away)).put("home", team(home)))
            .put("broadcasts", JSONArray().put(JSONObject().put("name", broadcast)))
            .put("content", JSONObject().put("media", JSONObject().put("epg", JSONArray().put(
                JSONObject().put("title", "TV").put("items", JSONArray().put(JSONObject().put("contentId", "c-$gamePk")))))))
        if (free) game.put("xrefIds", JSONArray().put(JSONObject().put("xrefId", "true").put("xrefType", "bam_milb_tv_free")))
        if (resumedFrom != null) game.put("resumedFrom", resumedFrom)
        stats.addGame(date, game)
    }

    /** The same defaults as AppStartHost sets, with the keys of the TV jobs pointed here. */
    fun pointConfigAtServers(config: Map<String, Any> = emptyMap()) {
        val defaults = HashMap<String, Any>(DefaultsXmlParser.getDefaultsFromXml(app.app, R.xml.remote_config_defaults))
        defaults[ConfigValue.MORE_MENU_URL.key] = app.server.moreMenuUrl
        defaults[ConfigValue.STITCH_API_BASE_URL.key] = app.server.stitchBaseUrl
        defaults[ConfigValue.STATS_API_BASE_URL.key] = stats.baseUrl + "api/v1/"
        defaults[ConfigValue.MEDIA_SERVICES_URL.key] = media.mediaServicesUrl
        defaults[ConfigValue.MLB_ENTITLEMENT_API.key] = media.entitlementApiUrl
        defaults.putAll(config)
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults)
        val end = System.currentTimeMillis() + 5_000
        while (!task.isComplete && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    /** Home's TV button, then the schedule once it has loaded. */
    fun openScheduleFromHome() {
        app.runUntil(5_000) { app.activity.findViewById<View>(R.id.teampage_appbar_video_button) != null }
        app.activity.findViewById<View>(R.id.teampage_appbar_video_button).performClick()
        app.runUntil(5_000) { app.navController.currentDestination?.id == R.id.destination_epg_flow }
        app.runUntil(5_000) { rows().isNotEmpty() }
    }

    /** Each row of the schedule list as its texts, joined by " | ". */
    fun rows(): List<String> {
        val list = app.activity.findViewById<RecyclerView>(R.id.epg_recyclerView) ?: return emptyList()
        return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" | ") }
    }

    fun tapRow(text: String) {
        val list = app.activity.findViewById<RecyclerView>(R.id.epg_recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).joinToString(" | ") == text }.performClick()
    }

    /** Types the account into the login screen shown in [activity] and submits it. */
    fun logIn(activity: Activity) {
        app.runUntil(5_000) { activity.findViewById<View>(R.id.login_input_email) != null }
        activity.findViewById<View>(R.id.login_input_email).findViewById<EditText>(R.id.milb_input_text_value).setText(EMAIL)
        activity.findViewById<View>(R.id.login_input_password).findViewById<EditText>(R.id.milb_input_text_value).setText(PASSWORD)
        activity.findViewById<View>(R.id.login_submit_button).findViewById<View>(R.id.milb_button_with_loader_button).performClick()
    }

    /** The dialog on top, while it shows. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun dialogText(): List<String> = dialog()?.window?.decorView?.let { texts(it) } ?: emptyList()

    /** The texts shown in the activity's window and in the dialog on top, if any. */
    fun screenText(activity: Activity = app.activity): List<String> =
        texts(activity.window.decorView) + (dialog()?.let { listOf("[dialog]") + dialogText() } ?: emptyList())

    /** Writes what the screen shows to target/screens/tv-[name].png and .txt. */
    fun record(name: String, activity: Activity = app.activity) {
        val root = activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/tv-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val screen = if (activity === app.activity) "screen: ${app.screenName()} ${app.navController.currentBackStackEntry?.arguments?.getString("url").orEmpty()}\n" else ""
        File("target/screens/tv-$name.txt").writeText(screen + screenText(activity).joinToString("\n") + "\nmedia requests: ${media.requests}\n")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    override fun close() {
        try {
            // The sign-in kit keeps its session for the process; the next test starts logged out.
            runCatching { runBlocking { app.app.userProvider.logout() } }
            app.close()
        } finally {
            stats.close()
            media.close()
            identity.close()
        }
    }

    companion object {
        const val ISSUER = "https://auth-test.example/oauth2/OKTA_QA_AUTH_SERVER_ID"
        const val EMAIL = "fan@example.com"
        const val PASSWORD = "Secret-123"
    }
}
