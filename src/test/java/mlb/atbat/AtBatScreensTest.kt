package mlb.atbat

import android.content.Intent
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.allViews
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.adobe.marketing.mobile.MobileCore
import com.dalrira.milb.app.MilbApplication
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.reflect.Proxy
import mlb.atbat.data.network.NetworkService
import mlb.atbat.data.network.mocking.OkMock
import mlb.atbat.data.network.mocking.aResponse
import mlb.atbat.data.network.mocking.get
import mlb.atbat.data.network.SportsDataApi
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.UserPreferencesRepository
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.uicomponents.MobileNavigationDirections
import mlb.atbat.uicomponents.R
import mlb.atbat.usecase.billing.GetActivePurchasesUseCase
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.emptyParametersHolder
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import servers.identity.IdentityServer
import stubs.atbat.TargetServer

/**
 * The at-bat screens, each reached from the shell's start the way a user reaches it: top-nav items,
 * settings rows and the global actions that screens follow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MilbApplication::class)
class AtBatScreensTest {

    private val host = AtBatStartHost()
    private var identity: IdentityServer? = null
    private var target: TargetServer? = null

    /** The sign-in stand-in, serving the at-bat sign-in's fixed hosts (the issuer of the default environment's config). */
    private fun signInStandIn(): IdentityServer = IdentityServer("https://localhost/prod_okta_app_auth_config").also {
        identity = it
        AtBatSignInRouting.install(it.port)
    }

    @After
    fun tearDown() {
        host.close()
        identity?.close()
        target?.close()
        MobileCore.configuration.remove("target.server")
        // The night mode is process-wide: later tests start from the default again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /** S1, S13: with the network gone, the shell shows its error banner. */
    @Test
    fun networkDropShowsTheErrorBanner() {
        host.launch()
        val banner = host.activity.findViewById<MotionLayout>(R.id.error_banner_motion_layout)
        assertTrue(banner.currentState != R.id.error_banner_shown)
        host.dropNetwork()
        assertEquals(R.id.error_banner_shown, banner.currentState)
        assertTrue(host.texts().contains("No network connection. Please check your connection and try again."))
    }

    /**
     * S2, S9: the top-nav login item opens the login screen; the sign-in service refuses a wrong
     * password, then signs in; settings then shows the account and logs out.
     */
    @Test
    fun loginFromTheTopNavRefusedThenAccepted() {
        signInStandIn().accounts["fan@example.test"] = IdentityServer.Account("u-1", "fan@example.test", "Right1pass", "Ann", "Lee")
        host.launch()
        host.tapTopNav("Login")
        assertEquals("Log in", host.screenName())
        host.type("emailField", "fan@example.test")
        host.type("passwordField", "Wrong1pass")
        host.tapTag("loginButton")
        host.await("Failed to login", 30_000)
        host.type("passwordField", "Right1pass")
        host.tapTag("loginButton")
        host.runUntil(30_000) { host.screenName() != "Log in" }
        host.await("Log out", 10_000)
        assertTrue(host.texts().contains("fan@example.test"))
        host.tap("Log out")
        host.await("Log in", 10_000)
        assertTrue("Log out" !in host.texts())
    }

    /** S3: sign-up flags an invalid e-mail; with a valid form it creates the account and signs in. */
    @Test
    fun signUpCreatesAnAccount() {
        val identity = signInStandIn()
        // The profile service that registers accounts is the sign-in stand-in's.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit()
            .putString(host.app.getString(R.string.profile_service_env_key), "http://127.0.0.1:${identity.port}/").commit()
        host.launch()
        host.tap("Create account")
        assertEquals("Sign up", host.screenName())
        host.type("emailField", "not-an-email")
        host.type("passwordField", "Secret123")
        assertTrue(host.texts().contains("Please enter a valid email address."))
        host.type("confirmPasswordField", "Secret123")
        host.type("birthdateField", "01021990")
        host.type("emailField", "new@example.test", focus = false)
        host.tapTag("signUpButton")
        host.runUntil(30_000) { host.screenName() == "Account created" }
        assertEquals("Account created", host.screenName())
        assertEquals("Secret123", identity.accounts.getValue("new@example.test").password)
    }

    /** S3: after a visit to the login screen and back, sign-up creates the account and shows it once. */
    @Test
    fun signUpAfterVisitingLoginCreatesTheAccount() {
        val identity = signInStandIn()
        PreferenceManager.getDefaultSharedPreferences(host.app).edit()
            .putString(host.app.getString(R.string.profile_service_env_key), "http://127.0.0.1:${identity.port}/").commit()
        host.launch()
        host.tap("Create account")
        host.tapTag("loginLink")
        assertEquals("Log in", host.screenName())
        host.activity.onBackPressedDispatcher.onBackPressed()
        host.idle(500)
        assertEquals("Sign up", host.screenName())
        host.type("passwordField", "Secret123")
        host.type("confirmPasswordField", "Secret123")
        host.type("birthdateField", "01021990")
        host.type("emailField", "new@example.test", focus = false)
        host.tapTag("signUpButton")
        host.runUntil(30_000) { host.screenName() == "Account created" }
        host.idle(1_000)
        assertEquals("Account created", host.screenName())
    }

    /** S4: continuing from the account-created screen goes home, to the shell's start. */
    @Test
    fun accountCreatedContinuesHome() {
        host.launch()
        host.navigate(MobileNavigationDirections.actionGlobalToSignUp())
        host.activity.navController.navigate(R.id.action_to_create_account_success)
        host.idle(500)
        assertEquals("Account created", host.screenName())
        host.tap("Next")
        assertEquals("Settings", host.screenName())
        assertEquals(1, host.activity.navController.currentBackStack.value.count { it.destination.id == R.id.navigation_settings })
    }

    /** S5: the connect-account prompt opens the FAQ in the browser and leads to sign up and to log in. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun connectAccountLeadsToLogin() {
        host.launch()
        host.navigate(MobileNavigationDirections.actionGlobalToAccountConnect())
        assertEquals("Connect account", host.screenName())
        host.record("atbat-connect-account")
        host.tap("Why connect an account? Read the FAQ")
        val faq = shadowOf(host.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, faq.action)
        assertEquals("https://localhost/connect_faq_url", faq.data!!.buildUpon().clearQuery().build().toString())
        host.tap("Sign up")
        assertEquals("Sign up", host.screenName())
        host.navigate(MobileNavigationDirections.actionGlobalToAccountConnect())
        host.tap("Log in")
        assertEquals("Log in", host.screenName())
    }

    /**
     * The paywall's targeting service, named in the Adobe configuration. With animations off (a
     * device's developer option) the spinner holds still instead of asking for frames without end
     * under the paused looper.
     */
    private fun startTarget(): TargetServer {
        val target = TargetServer().also { this.target = it }
        MobileCore.updateConfiguration(mapOf("target.server" to target.address))
        Settings.Global.putFloat(host.app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        return target
    }

    /**
     * S6, S14: with no offer from the targeting service the paywall says so and closes. With one, the
     * loading screen shows while the service answers, then the offer with its product; the store
     * refuses the purchase, the paywall says so and closes, and nothing is unlocked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun paywallLoadsItsOfferAndAPurchaseIsRefused() {
        val target = startTarget()
        host.launch()
        host.navigate(MobileNavigationDirections.actionGlobalPayWall("all"))
        host.runUntil(30_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
        assertEquals("Settings", host.screenName())
        ShadowToast.reset()

        val mbox = host.app.getString(R.string.mbox_all)
        target.offers[mbox] = """{"experience_tag": "all", "headline_text": "Every game, live",
            "sections": [{"display_type": "card", "title": "Season pass", "description": "All season",
            "background": {"background_layers": [{"layer_type": "solid", "color_list": ["#0D2B56"]}]},
            "buttons": [{"button_text": "Buy the season", "button_type": "iap", "button_product_sku": "season.%TEAMABV%"}]}]}"""
        target.hold()
        host.navigate(MobileNavigationDirections.actionGlobalPayWall("all"))
        assertEquals("Subscribe", host.screenName())
        assertTrue(host.spinning())
        expandSheet()
        host.record("atbat-paywall-loading")
        target.release()
        host.await("Buy the season", 30_000)
        expandSheet()
        assertTrue(host.texts().contains("Every game, live"))
        assertEquals("mlb", target.requests.last().second["team"])
        host.record("atbat-paywall")
        host.tap("Buy the season")
        host.runUntil(30_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
        assertEquals("Settings", host.screenName())
        host.record("atbat-paywall-refused")
        val purchases = GlobalContext.get().get<GetActivePurchasesUseCase>()
        assertEquals(emptyList<Any>(), kotlinx.coroutines.runBlocking { purchases() })
    }

    /**
     * D12: an offer carrying the user's zip code shows the blackout checker, whose lookup goes through
     * the app's own client and is answered by the app's request-mocking interceptor; the clubs the app
     * knows are listed, an unknown one dropped. A zip the user enters whose lookup fails shows the error.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun paywallBlackoutCheckerListsTheBlackedOutClubs() {
        val target = startTarget()
        target.offers[host.app.getString(R.string.mbox_all)] = """{"experience_tag": "all",
            "location": {"zipCode": "10001", "country": "USA"}, "sections": [{"display_type": "blackout_checker",
            "title": "Local blackouts", "background": {"background_layers": [{"layer_type": "solid", "color_list": ["#0D2B56"]}]},
            "description": "Near %ZIP_CODE% these clubs are blacked out:", "error_text": "Lookup failed"}]}"""
        host.launch()
        val okMock = OkMock(GlobalContext.get().get(named("okMockInterceptor")))
        okMock.stubFor(get("/zip_code_blackout_checker_url/10001").willReturn(aResponse().withBody("""{"teams": ["NOR", "eas", "xyz"]}""")))
        okMock.stubFor(get("/zip_code_blackout_checker_url/99999").willReturn(aResponse().withStatus(404)))
        host.navigate(MobileNavigationDirections.actionGlobalPayWall("all"))
        host.await("North Club", 30_000)
        expandSheet()
        val shown = host.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf(" \u2022 North Club", " \u2022 East Club")) && shown.any { "Near 10001" in it })
        assertEquals(2, shown.count { it.startsWith(" \u2022") })
        host.record("atbat-paywall-blackouts")
        host.tap("Check another Zip Code")
        host.type("Enter zip code", "99999")
        host.tap("Check")
        host.await("Lookup failed", 30_000)
        expandSheet()
        assertTrue(host.texts().contains("The zip code you entered is invalid. Please enter a valid zip code."))
        assertTrue(host.texts().none { "North Club" in it })
        host.record("atbat-paywall-blackouts-failed")
    }

    /** Drags the bottom sheet shown over the shell all the way up, as a user does to see all of it. */
    private fun expandSheet() {
        val sheet = host.activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<BottomSheetDialogFragment>().single()
        (sheet.dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        host.idle(500)
    }

    /** S7: the date picker opens on the month of the given day with each day's game count; a picked day goes back to the screen that asked. */
    @Test
    fun datePickerCountsTheGamesOfEachDay() {
        host.config.put(
            "atbatconfig/scoreboardflip.json",
            """{"currentSeasonId": 2031, "scoreboard": {"flipTime": "09:00", "flipTimeZone": "America/New_York",
               "nextDatePresented": "2031-04-01T00:00:00Z", "skipToNextDayAfter": "2031-04-01T00:00:00Z"},
               "supportedSeasons": [{"hasWildCard": true, "seasonId": 2031,
               "preSeasonStartDate": "2031-04-01T12:00:00Z", "preSeasonEndDate": "2031-04-01T12:00:00Z",
               "regularSeasonStartDate": "2031-04-01T12:00:00Z", "regularSeasonEndDate": "2031-05-20T12:00:00Z",
               "postSeasonStartDate": "2031-05-20T12:00:00Z", "postSeasonEndDate": "2031-05-20T12:00:00Z",
               "seasonStartDate": "2031-04-01T12:00:00Z", "seasonEndDate": "2031-05-20T12:00:00Z"}]}"""
        )
        host.stats.addGame(gamePk = 745001, date = "2031-04-02", away = 147, home = 111)
        host.stats.addGame(gamePk = 745002, date = "2031-04-02", away = 121, home = 158)
        host.stats.addGame(gamePk = 745003, date = "2031-04-03", away = 111, home = 147)
        host.stats.addGame(gamePk = 745004, date = "2031-05-10", away = 158, home = 121)
        host.launch()
        val day = DateTime.parse("2031-04-02T12:00:00").millis
        host.navigate(MobileNavigationDirections.actionGlobalDatePicker(day, day))
        host.runUntil(30_000) { "April 2031" in host.texts() && "Loading…" !in host.texts() }
        assertEquals("Date picker", host.screenName())
        // Each day cell shows its day, then its game count when it has games.
        val cells = host.texts().windowed(2)
        assertTrue(host.texts().toString(), listOf("2", "2") in cells && listOf("3", "1") in cells)
        host.tap("3")
        assertEquals("Settings", host.screenName())
        val picked = DateTime(host.activity.navController.currentBackStackEntry!!.savedStateHandle.get<Long>("dateSelectedInMillis")!!)
        assertEquals(listOf(4, 3), listOf(picked.monthOfYear, picked.dayOfMonth))
    }

    /** S8: the favorite-team row lists the clubs; tapping one makes it the favorite. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun favoriteTeamRowPicksAClub() {
        host.launch()
        host.tap("Favorite team")
        assertEquals("Favorite team", host.screenName())
        assertTrue(host.texts().contains("Favorite team"))
        host.await("East City")
        host.record("atbat-favorite-team")
        assertTrue(rowMarks("East City").isNotEmpty())
        host.tap("East City")
        val local = GlobalContext.get().get<UserPreferencesRepository>(named("localUserPreferences"))
        host.runUntil(5_000) { !kotlinx.coroutines.runBlocking { local.getFavoriteTeamIds() }.isNullOrEmpty() }
        assertEquals(listOf(147), kotlinx.coroutines.runBlocking { local.getFavoriteTeamIds() })
        host.record("atbat-favorite-team-chosen")
        assertTrue(rowMarks("East City").isNotEmpty())
    }

    /** S9, S11: signed out, settings offers log in and create account; screen appearance picks dark. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun settingsSignedOutAndScreenAppearance() {
        host.launch()
        val rows = host.texts()
        assertTrue(rows.containsAll(listOf("Log in", "Create account", "Favorite team", "Screen appearance")))
        assertTrue("Log out" !in rows)
        host.tap("Subscriptions")
        assertEquals("https://localhost/app_store_subscription_link", shadowOf(host.app).nextStartedActivity.dataString)
        host.tap("Screen appearance")
        assertEquals("Screen appearance", host.screenName())
        host.record("atbat-screen-appearance")
        assertTrue(rowMarks("Device setting").isNotEmpty())
        host.tap("Dark")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        host.record("atbat-screen-appearance-dark")
        assertTrue(rowMarks("Dark").isNotEmpty())
    }

    /** The drawables shown by the images of the list row that shows [text]: a club's logo, an option's mark. */
    private fun rowMarks(text: String) = host.activity.window.decorView.allViews
        .first { it.parent is RecyclerView && it.allViews.any { v -> v is TextView && v.isShown && v.text.toString() == text } }
        .allViews.filterIsInstance<ImageView>().filter { it.isShown }.mapNotNull { it.drawable }.toList()

    /** S10: choosing the qa environment points the stats API at its qa host. */
    @OptIn(KoinInternalApi::class)
    @Test
    fun environmentChoiceIsTheBaseUrlNetworkServiceUses() {
        host.launch()
        host.activity.navController.navigate(R.id.navigation_environment_settings)
        host.idle(500)
        assertEquals("Environment", host.screenName())
        host.tap("preference_environment_key")
        host.tap("qa")
        host.idle(500)
        val stats = PreferenceManager.getDefaultSharedPreferences(host.app).getString(host.app.getString(R.string.stats_api_preference_key), null)
        assertEquals("https://localhost/stats_api_preference_qa/", stats)
        // NetworkService reads its hosts when it is built, as on the next start.
        val network = NetworkServiceDefinition(GlobalContext.get().scopeRegistry.rootScope, emptyParametersHolder())
        val handler = Proxy.getInvocationHandler(network.get(SportsDataApi::class.java))
        val retrofit = handler.javaClass.declaredFields.first { it.type == Retrofit::class.java }.apply { isAccessible = true }.get(handler) as Retrofit
        assertEquals(stats, retrofit.baseUrl().toString())
        host.destroyOnClose = false
    }

    /** S12: a property override set on its details screen is what the remote config reads, until unset. */
    @Test
    fun propertyOverrideSetAndUnset() {
        host.launch()
        host.navigate(MobileNavigationDirections.actionToLabsGraph())
        assertEquals("Property overrides", host.screenName())
        host.type("", "work_manager")
        host.tap("work_manager_interval")
        assertEquals("Property override", host.screenName())
        val remoteConfig = GlobalContext.get().get<RemoteConfigRepository>()
        val base = remoteConfig.getLong(RemoteConfigKey.WORK_MANAGER_INTERVAL)
        host.toggle()
        host.type("", "9")
        assertEquals(9L, remoteConfig.getLong(RemoteConfigKey.WORK_MANAGER_INTERVAL))
        host.toggle()
        assertEquals(base, remoteConfig.getLong(RemoteConfigKey.WORK_MANAGER_INTERVAL))
        // Leaving the overrides after a change makes the app end its process, to start again with them.
        host.destroyOnClose = false
    }

    /** B7: opening a screen has the analytics view model hand its page view to the analytics SDK. */
    @Test
    fun openingAScreenTracksItsPageView() {
        host.launch()
        synchronized(MobileCore.states) { MobileCore.states.clear() }
        host.tapTopNav("Login")
        val page = host.app.getString(R.string.analytics_login_page)
        val tracked = { synchronized(MobileCore.states) { MobileCore.states.mapNotNull { it.first } } }
        host.runUntil(15_000) { tracked().any { page in it } }
        assertTrue(tracked().toString(), tracked().any { page in it })
    }

    /** B9: a top-nav command goes to the activity the navigation manager follows, also after the shell is re-created. */
    @Test
    fun topNavCommandFollowsTheRecreatedShell() {
        host.launch()
        host.controller.recreate()
        host.idle(1_000)
        host.tapTopNav("Login")
        host.runUntil(5_000) { host.screenName() == "Log in" }
        assertEquals("Log in", host.screenName())
    }
}
