package mlb.atbat

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavDirections
import androidx.preference.PreferenceManager
import com.dalrira.identity.idk.FakeAndroidKeyStore
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import mlb.atbat.activity.AtBatActivity
import mlb.atbat.uicomponents.R
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.atbat.ConfigServer
import stubs.atbat.ProfileServer
import stubs.atbat.StatsApiServer

/**
 * Runs the at-bat shell as its start command does: Robolectric creates the app's Application,
 * AtBatActivity is started by an explicit intent and the main looper runs. The shell's outside
 * servers are the stand-ins on 127.0.0.1, reached through the preference keys NetworkService reads.
 * A user's steps are taps and typing on what the screen shows.
 */
class AtBatStartHost : AutoCloseable {

    val app: Application = RuntimeEnvironment.getApplication()
    val stats = StatsApiServer()
    val config = ConfigServer()
    val profile = ProfileServer()
    /** Stands for the internet the shell probes: a host of this machine that accepts connections. */
    private val internet = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

    /** An exception no code caught; the host reports it as the failure instead of ending the process. */
    @Volatile
    var crash: Throwable? = null

    lateinit var controller: ActivityController<AtBatActivity>
    val activity: AtBatActivity get() = controller.get()

    init {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        // A device creates the app's content providers at process start; the host does on first
        // use, so androidx.startup's initializers (WorkManager, Okta's device token) run here.
        FakeAndroidKeyStore.install()
        app.contentResolver.acquireContentProviderClient("${app.packageName}.androidx-startup")?.close()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.stats_api_preference_key), stats.baseUrl)
            .putString(app.getString(R.string.scoreboard_flip_env_key), config.baseUrl)
            .putString(app.getString(R.string.navigation_api_env_pref_key), config.baseUrl)
            .putString(app.getString(R.string.profile_service_env_key), profile.baseUrl)
            .putString(app.getString(R.string.internet_probe_host_pref_key), "127.0.0.1:${internet.localPort}")
            .commit()
    }

    fun launch(): AtBatStartHost {
        controller = Robolectric.buildActivity(AtBatActivity::class.java, Intent(app, AtBatActivity::class.java)).setup()
        idle(1_500)
        return this
    }

    fun runUntil(timeoutMs: Long, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            crash?.let { throw AssertionError("The app crashed", it) }
            Thread.sleep(20)
        }
    }

    fun idle(ms: Long) = runUntil(ms) { false }

    /** Runs the host until [text] is on the screen; fails when it never shows. */
    fun await(text: String, timeoutMs: Long = 10_000) {
        runUntil(timeoutMs) { texts().any { text in it } }
        check(texts().any { text in it }) { "\"$text\" never showed; the screen shows ${texts()}" }
    }

    /** The label of the current destination. */
    fun screenName(): String = activity.navController.currentDestination?.label?.toString() ?: "?"

    /** The titles of the top-nav items the toolbar shows. */
    fun topNavItems(): List<String> = listOf(R.id.toolbar_lhs, R.id.toolbar_rhs).flatMap { id ->
        val menu = activity.findViewById<Toolbar>(id).menu
        (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() }
    }

    /** Taps the top-nav item titled [title]. */
    fun tapTopNav(title: String) {
        val toolbar = listOf(R.id.toolbar_lhs, R.id.toolbar_rhs).map { activity.findViewById<Toolbar>(it) }
            .first { bar -> (0 until bar.menu.size()).any { bar.menu.getItem(it).title == title } }
        val item = (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }.first { it.title == title }
        toolbar.menu.performIdentifierAction(item.itemId, 0)
        idle(500)
    }

    /** Signs in from the top-nav login as a user does, and waits until the login screen has gone. */
    fun signIn(email: String, password: String) {
        tapTopNav("Login")
        type("emailField", email)
        type("passwordField", password)
        tapTag("loginButton")
        runUntil(30_000) { screenName() != "Log in" }
    }

    /** The roots a user sees: the activity's window and any dialog shown over it. */
    private fun roots(): List<View> = listOf(activity.window.decorView) +
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

    /** Every text shown: text views and composed text. */
    fun texts(): List<String> = roots().flatMap { root ->
        views(root).filter { it.isShown }.flatMap { view ->
            when {
                view is TextView -> listOf(view.text.toString())
                view is ViewRootForTest -> semantics(view).mapNotNull { it.text() }
                else -> emptyList()
            }
        }
    }.filter { it.isNotBlank() }

    /** Taps what shows [text]: the nearest clickable view or composed node holding it. */
    fun tap(text: String) {
        for (root in roots()) for (view in views(root).filter { it.isShown }) {
            if (view is TextView && view.text.toString() == text) {
                var target: View? = view
                while (target != null && !target.isClickable) {
                    val list = target.parent as? AbsListView
                    if (list != null) {
                        // A row of a list (as in a choice dialog) is tapped through its list.
                        list.performItemClick(target, list.getPositionForView(target), 0)
                        idle(500)
                        return
                    }
                    target = target.parent as? View
                }
                checkNotNull(target) { "\"$text\" is not tappable" }.performClick()
                idle(500)
                return
            }
            if (view is ViewRootForTest) {
                val node = semantics(view).firstOrNull { it.text() == text } ?: continue
                var target: SemanticsNode? = node
                while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
                checkNotNull(target?.config?.getOrNull(SemanticsActions.OnClick)) { "\"$text\" is not tappable" }.action!!.invoke()
                idle(500)
                return
            }
        }
        throw AssertionError("\"$text\" is not on the screen; it shows ${texts()}")
    }

    /**
     * Types [text] into the composed field labelled or tagged [label] (the first field for ""); with
     * [focus] false the text is set without tapping the field first (a paste into it).
     */
    fun type(label: String, text: String, focus: Boolean = true) {
        val field = roots().flatMap { views(it) }.filterIsInstance<ViewRootForTest>().flatMap { semantics(it as View) }
            .first { node -> node.config.getOrNull(SemanticsActions.SetText) != null && (label.isEmpty() || node.labels().any { label in it } || node.tagged(label)) }
        // A tap on the field focuses it, as a finger does; then the keyboard types.
        if (focus) field.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        idle(100)
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle(300)
    }

    /** Taps the composed control tagged [tag]. */
    fun tapTag(tag: String) {
        val node = roots().flatMap { views(it) }.filterIsInstance<ViewRootForTest>().flatMap { semantics(it as View) }
            .first { it.tagged(tag) && it.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle(500)
    }

    /** The network drops: the probed host stops answering and the system reports the network lost. */
    fun dropNetwork() {
        internet.close()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetwork
        connectivity.networkCallbacks.forEach { it.onLost(network ?: return@forEach) }
        idle(2_000)
    }

    /** Flips the composed switch on the screen. */
    fun toggle() {
        val node = roots().flatMap { views(it) }.filterIsInstance<ViewRootForTest>().flatMap { semantics(it as View) }
            .first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null && it.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle(500)
    }

    /** Follows a navigation action as the screen that names it does. */
    fun navigate(directions: NavDirections) {
        activity.navController.navigate(directions)
        idle(1_000)
    }

    private fun SemanticsNode.tagged(tag: String): Boolean =
        config.getOrNull(SemanticsProperties.TestTag) == tag || (parent?.tagged(tag) ?: false)

    private fun SemanticsNode.labels(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty() + children.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() })
            .map { it.text } + listOfNotNull(config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString())

    private fun SemanticsNode.text(): String? =
        (config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
            ?: config.getOrNull(SemanticsProperties.EditableText)?.text)

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun semantics(view: View): List<SemanticsNode> {
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        return (view as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
    }

    /** Draws the activity's root view into a PNG file. */
    fun screenshot(file: File) {
        val root = activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Whether a progress indicator with no progress value (a spinner) is on the screen. */
    fun spinning(): Boolean = roots().flatMap { views(it) }.filter { it.isShown }.filterIsInstance<ViewRootForTest>()
        .flatMap { semantics(it as View) }.any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate }

    /** Records the topmost window (a dialog over the activity included) to target/screens/[name].png and its texts to [name].txt. */
    fun record(name: String) {
        val root = roots().last()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File("target/screens/$name.txt").writeText("screen: ${screenName()}\nshows: ${texts().joinToString(" | ")}\n")
    }

    /** Whether closing ends the activity; leaving some screens makes the app end its process. */
    var destroyOnClose = true

    override fun close() {
        try {
            if (::controller.isInitialized && destroyOnClose) controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        } finally {
            listOf(stats, config, profile, internet).forEach { it.close() }
            // The application object is created again for every test; Koin is started once per process.
            GlobalContext.stopKoin()
        }
    }
}
