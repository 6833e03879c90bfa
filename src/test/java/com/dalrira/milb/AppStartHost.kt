package com.dalrira.milb

import com.dalrira.identity.idk.FakeAndroidKeyStore
import com.dalrira.identity.IdentityRouting
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.activity.MainActivity
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.local.sharedprefs.AppPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import java.io.File
import java.time.Duration
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.servers.app.AppStubServer

/**
 * Runs the app in the host the way a user starts it: the application is created by Robolectric,
 * MainActivity is launched from the launcher intent and the main looper runs until the loading
 * screen has routed. The outside servers of start-up are the local stub server, reached through
 * the app's remote-config base-URL keys.
 */
class AppStartHost : AutoCloseable {

    val server = AppStubServer().start()
    val app: MilbApplication = RuntimeEnvironment.getApplication() as MilbApplication

    /** An exception no code caught; the host reports it as the failure instead of ending the process. */
    @Volatile
    var crash: Throwable? = null

    init {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        // The host creates the app's content providers only on first use; a device creates them
        // at process start, so androidx.startup's initializers (Okta's device token) run here.
        FakeAndroidKeyStore.install()
        // The sign-in hosts go to the local stand-in of the test that signs in (IdentityRouting.port).
        IdentityRouting.install()
        // Every test runs in one process, where androidx keeps the view-model factory (and so the
        // application) of the first test; each host starts with its own, as a new process does.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        app.contentResolver.acquireContentProviderClient("${app.packageName}.androidx-startup")?.close()
    }
    lateinit var controller: ActivityController<MainActivity>

    /** Further remote-config values of a test, set with the base URLs of start-up. */
    val config = mutableMapOf<String, Any>()

    val activity: MainActivity get() = controller.get()
    val navController: NavController get() = activity.findNavController(R.id.my_nav_host_fragment)

    fun setOnboardingCompleted(done: Boolean) {
        AppPreferences.onBoardingCompleted = done
    }

    fun setPromoteFeatureShown(shown: Boolean) {
        AppPreferences.promoteFeatureShown = shown
    }

    /**
     * Launches MainActivity and runs the loading screen until it leaves (or timeoutMs passes);
     * [intent] is the one the system starts it with, the launcher's by default.
     */
    fun launch(timeoutMs: Long = 20_000, intent: Intent? = null): AppStartHost {
        val launcher = intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        // The remote config outlives a test in this process: an earlier test's defaults are cleared,
        // so the bundled ones seen below are the ones this launch sets.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap()).let { task -> waitFor(10_000) { task.isComplete } }
        // The loading screen starts its work while the activity starts; its remote-config
        // callbacks run once the main looper runs, which the first steps here leave to later.
        controller = Robolectric.buildActivity(MainActivity::class.java, launcher).create().start().postCreate(null).resume()
        pointConfigAtStubServer()
        controller.visible()
        runUntil(timeoutMs) { navController.currentDestination?.id != R.id.destination_loading_flow }
        idle(500)
        return this
    }

    /**
     * The loading screen sets the bundled remote-config defaults as it starts; once they are in,
     * the same defaults are set again with the base URLs of start-up pointing at the stub server.
     */
    private fun pointConfigAtStubServer() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val bundled = DefaultsXmlParser.getDefaultsFromXml(app, R.xml.remote_config_defaults)
        val bundledDefaultsSet = { remoteConfig.getString(ConfigValue.MORE_MENU_URL.key) == bundled[ConfigValue.MORE_MENU_URL.key] }
        // Main-looper messages run one at a time, so the fetch callback queued behind the defaults
        // does not run before they are replaced.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 30_000
        while (!bundledDefaultsSet() && System.currentTimeMillis() < end) {
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
            waitFor(200, bundledDefaultsSet)
        }
        val defaults = HashMap<String, Any>(bundled)
        defaults[ConfigValue.MORE_MENU_URL.key] = server.moreMenuUrl
        defaults[ConfigValue.STITCH_API_BASE_URL.key] = server.stitchBaseUrl
        defaults.putAll(config)
        val task = remoteConfig.setDefaultsAsync(defaults)
        waitFor(5_000) { task.isComplete }
    }

    fun runUntil(timeoutMs: Long, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition() && System.currentTimeMillis() < end) {
            // The main looper's clock is the host's: it moves on only as far as it is told.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            crash?.let { throw AssertionError("The app crashed", it) }
            Thread.sleep(20)
        }
    }

    fun idle(ms: Long) = runUntil(ms) { false }

    private fun waitFor(timeoutMs: Long, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    /** The label of the current destination in the navigation graph. */
    fun screenName(): String = navController.currentDestination?.label?.toString() ?: "?"

    /** The labels of the bottom navigation items that are shown, when the bar itself is shown. */
    fun visibleTabs(): List<String> {
        val bar = activity.findViewById<View>(R.id.bottom_nav_menu)
        if (bar.visibility != View.VISIBLE) return emptyList()
        return listOf(
            R.id.destination_home_flow to R.id.label_view_home,
            R.id.destination_news_flow to R.id.label_view_news,
            R.id.destination_score_flow to R.id.label_view_score,
            R.id.destination_standings_flow to R.id.label_view_standings,
            R.id.destination_stats_flow to R.id.label_view_stats,
            R.id.destination_more_flow to R.id.label_view_more,
        ).filter { (item, _) -> bar.findViewById<View>(item).visibility == View.VISIBLE }
            .map { (_, label) -> bar.findViewById<TextView>(label).text.toString() }
    }

    /** Draws the activity's root view into a PNG file. */
    fun screenshot(file: File) {
        val root = activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    override fun close() {
        try {
            if (::controller.isInitialized) controller.pause().stop().destroy()
        } finally {
            server.close()
            // The application object is created again for every test; Koin is started once per process.
            GlobalContext.stopKoin()
        }
    }
}
