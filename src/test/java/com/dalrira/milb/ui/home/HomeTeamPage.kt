package com.dalrira.milb.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.dalrira.milb.AppStartHost
import com.dalrira.milb.R
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.ui.onboarding.Onboarding
import com.dalrira.milb.ui.onboarding.Screen
import java.io.File
import java.io.InputStream
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.TimeZone
import org.robolectric.Shadows.shadowOf
import stubs.atbat.StatsApiServer

/**
 * The home team page from the app's start, for the home-page tests: the stats stand-in holds two
 * teams and their games around today (two finals, a live game, two home games with promotions and
 * an away game), the app stub server holds the home team's insider articles and serves the team
 * logos, whose fixed host Glide is routed to; the user's device is in the teams' time zone. The
 * page is read back from its views and Compose nodes.
 */
class HomeTeamPage(redesign: Boolean, liveHalvesToFinal: Int = Int.MAX_VALUE, pollSeconds: Int = 2, liveGame: Boolean = true, logosUp: Boolean = true) : AutoCloseable {

    private val savedZone = TimeZone.getDefault()
    val stats = StatsApiServer()
    val host: AppStartHost
    private val today = LocalDate.now(ZONE)

    /** Seven in the evening, days from today. */
    fun evening(day: Long): Instant = today.plusDays(day).atTime(LocalTime.of(19, 5)).atZone(ZONE).toInstant()

    init {
        TimeZone.setDefault(TimeZone.getTimeZone(ZONE))
        stats.addTeam(HOME, "Harborton Harbor Hawks", "Harborton", "HBH",
            social = mapOf("twitter" to "hbhawks", "instagram" to "hbhawks.ig", "youtube" to "@hbhawks"))
        stats.addTeam(AWAY, "Millbrook Mill Mules", "Millbrook", "MMM")
        stats.addTeam(LAKEVIEW, "Lakeview Lake Loons", "Lakeview", "LVL")
        stats.addTeamGame(101, evening(-2), AWAY, HOME, "F", 3, 5)
        stats.addTeamGame(102, evening(-1), HOME, AWAY, "F", 4, 2)
        stats.addTeamGame(103, maxOf(Instant.now().minus(Duration.ofHours(1)), today.atStartOfDay(ZONE).toInstant()),
            AWAY, HOME, if (liveGame) "L" else "F", 1, 0, halvesToFinal = liveHalvesToFinal)
        stats.addTeamGame(104, evening(1), AWAY, HOME, promotions = listOf("Cap night", "Fireworks"))
        stats.addTeamGame(105, evening(2), AWAY, HOME, promotions = listOf("Bobblehead"))
        stats.addTeamGame(106, evening(3), HOME, AWAY)
        stats.addTeamGame(107, evening(4), AWAY, HOME)
        host = AppStartHost()
        host.server.addInsiderArticle("$HOME", "Opening week", "https://news.example/hawks/opening-week")
        host.server.addInsiderArticle("$HOME", "New skipper", "https://news.example/hawks/new-skipper")
        host.config[ConfigValue.STATS_API_BASE_URL.key] = stats.baseUrl + "api/v1/"
        host.config[ConfigValue.TEAM_INSIDER_FORGE_URL.key] = host.server.insiderUrl
        host.config[ConfigValue.TOGGLE_SCOREBOARD_REDESIGN.key] = redesign
        host.config[ConfigValue.SCOREBOARD_POLLING_INTERVAL.key] = pollSeconds
        routeLogoHost(if (logosUp) host.server.baseUrl else "http://127.0.0.1:9/")
    }

    /**
     * Glide fetches the logos from a fixed host; its URL loader is handed one that sends that
     * host's requests to [to] (the app stub server, or a port where nothing answers).
     */
    private fun routeLogoHost(to: String) {
        val http = HttpGlideUrlLoader()
        val routed = object : ModelLoader<GlideUrl, InputStream> {
            override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) =
                http.buildLoadData(GlideUrl(model.toStringUrl().replace(LOGO_HOST, to)), width, height, options)

            override fun handles(model: GlideUrl) = true
        }
        Glide.get(host.app).registry.replace(GlideUrl::class.java, InputStream::class.java,
            object : ModelLoaderFactory<GlideUrl, InputStream> {
                override fun build(multiFactory: MultiModelLoaderFactory) = routed
                override fun teardown() {}
            })
    }

    /**
     * Starts the app for the first time and goes through onboarding as a user does, following
     * the home team and Lakeview and picking the home team as the favourite; runs until the home
     * page has loaded.
     */
    fun start(): HomeTeamPage {
        Onboarding.onboard(host, listOf("Harborton Harbor Hawks", "Lakeview Lake Loons"), "Harborton Harbor Hawks")
        // Each section has loaded: the upcoming games, the scoreboard's ribbon, the insider articles, the socials.
        host.runUntil(30_000) { texts().let { "Upcoming home games" in it && "7:05 PM" in it && "Harbor Hawks Insider" in it && "Follow the Harbor Hawks" in it } }
        check(host.screenName() == "Home") { "The screen is ${host.screenName()}: ${texts()}" }
        host.idle(1_000)
        return this
    }

    val root: View get() = host.activity.window.decorView

    /** The Compose semantics nodes under a view, depth first. */
    fun composeNodes(view: View = root): List<SemanticsNode> {
        fun flat(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flat)
        fun roots(v: View): List<SemanticsNode> = when {
            v.visibility != View.VISIBLE -> emptyList()
            v is ViewRootForTest -> flat(v.semanticsOwner.unmergedRootSemanticsNode)
            v is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        return roots(view)
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString("")

    /** The texts shown under a view: its visible text views and Compose text, depth first. */
    fun texts(view: View = root): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> composeNodes(view).mapNotNull { it.text() }
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the Compose element showing text (or the nearest clickable one holding it). */
    fun tap(text: String, view: View = root) {
        val node = composeNodes(view).first { it.text() == text }
        tap(generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config })
        host.idle(1_000)
    }

    fun tap(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The clickable Compose elements under a view. */
    fun clickables(view: View) = composeNodes(view).filter { SemanticsActions.OnClick in it.config }

    fun section(id: Int): View = host.activity.findViewById(id)

    /** The header's logo view and the Glide request that loads it (none until one is made). */
    val logo: android.widget.ImageView get() = host.activity.findViewById(R.id.teampage_collapsing_cap_logo)
    val logoRequest get() = logo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? com.bumptech.glide.request.Request

    /** Scrolls the page until the section [id] shows, as a user's swipe does. */
    fun scrollTo(id: Int) {
        section(id).let { it.requestRectangleOnScreen(android.graphics.Rect(0, 0, it.width, it.height), true) }
        host.idle(500)
    }

    /** The page the app last opened in the browser (the chooser's view intent), without its referral parameter. */
    fun browserUrl(): String? {
        val started = shadowOf(host.activity).nextStartedActivity ?: return null
        val view = if (started.action == Intent.ACTION_CHOOSER) started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!! else started
        return view.takeIf { it.action == Intent.ACTION_VIEW }?.dataString?.replace(Regex("[?&]partnerId=[^&#]*"), "")
    }

    /** Records the screen as the other screen tests do (target/screens/teams/<name>), with its Compose texts. */
    fun record(name: String): String = (Screen.record(host, name) + "\n" + composeNodes().mapNotNull { it.text() }.joinToString("\n"))
        .also { File("target/screens/teams/$name.txt").writeText(it + "\n") }

    override fun close() {
        try {
            host.close()
            // Compose's main dispatcher is one per process: what it has posted runs before the host
            // clears the main looper for the next test, or it would wait for it forever.
            runCatching { shadowOf(Looper.getMainLooper()).idle() }
        } finally {
            stats.close()
            Glide.tearDown()
            TimeZone.setDefault(savedZone)
        }
    }

    companion object {
        val ZONE: ZoneId = ZoneId.of("America/New_York")
        const val HOME = 9011
        const val AWAY = 9012
        const val LAKEVIEW = 9013
        const val LOGO_HOST = "https://img.cdn-static.example/"
    }
}
