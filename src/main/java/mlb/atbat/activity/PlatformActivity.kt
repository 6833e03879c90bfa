/*
 * Base activity that owns the shared app shell: toolbar, navigation host, offline error banner,
 * bottom-sheet overlay and deep-link entry. Subclasses supply the nav graph, extra lifecycle
 * observers and the top-level destinations. When the destination changes, the activity recomputes
 * toolbar styling and reports the new location to the top-nav view model. States that view model
 * emits then rebuild the left and right toolbar menus, but only when they match the current
 * destination. Connectivity reaches the banner two ways: a one-shot check one second after each
 * resume or destination change, and a status flow collected while resumed.
 */
package mlb.atbat.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.gms.cast.framework.CastButtonFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mlb.atbat.analytics.AnalyticsManager
import mlb.atbat.data.network.NetworkConnectivityManager
import mlb.atbat.domain.enumerable.AppLocation
import mlb.atbat.domain.model.config.Destination
import mlb.atbat.domain.model.config.DestinationShow
import mlb.atbat.extension.fromDestination
import mlb.atbat.model.TopNavBarMenuItem
import mlb.atbat.model.error.ErrorUiStateModel
import mlb.atbat.navigation.framework.NavigationManager
import mlb.atbat.uicomponents.R
import mlb.atbat.util.ActivityForceDarkDecorator
import mlb.atbat.util.OverlayContainer
import mlb.atbat.util.StreamCastManager
import mlb.atbat.util.isDarkThemeOn
import mlb.atbat.util.isTeamPickerVisible
import mlb.atbat.util.showTeamsToolbar
import mlb.atbat.util.showToolBar
import mlb.atbat.util.showsTeamsToolbar
import mlb.atbat.view.ErrorBannerView
import mlb.atbat.viewmodel.AppViewModel
import mlb.atbat.viewmodel.ErrorViewModel
import mlb.atbat.viewmodel.ToolbarAnalyticsViewModel
import mlb.atbat.viewmodel.TopNavBarViewModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * Subclasses must implement attachNavGraph, attachLifecycleObservers and getTopLevelDestinations.
 * onCreate calls these, so they run before the activity is started.
 */
abstract class PlatformActivity : AppCompatActivity() {

    protected val appBarDecorator: ActivityForceDarkDecorator by inject()
    /**
     * Every TopNavBarMenuItem registered in Koin, resolved on first use. setupToolbarMenu picks
     * the first entry whose destination equals a Destination's location.
     */
    private val topNavBarMenuItems: List<TopNavBarMenuItem> by lazy { getKoin().getAll<TopNavBarMenuItem>() }
    private val topNavBarViewModel: TopNavBarViewModel by viewModel()
    private val errorViewModel: ErrorViewModel by viewModel()
    private val analyticsManager: AnalyticsManager by inject()
    private val navManager: NavigationManager by inject()
    val appViewModel: AppViewModel by viewModel()
    private val toolbarAnalyticsViewModel: ToolbarAnalyticsViewModel by viewModel()
    private val cookieManager: CookieManager by inject()
    /**
     * Error model shown in the banner whenever connectivity is reported as unavailable, by either
     * the delayed check or the status flow.
     */
    private val networkErrorModel: ErrorUiStateModel by inject(named("networkErrorStateModel"))
    private val networkManager: NetworkConnectivityManager by inject()
    private val streamCastManager: StreamCastManager by inject()
    private val overlayContainer: OverlayContainer by inject()

    private var toolbarLogo: ImageView? = null
    private var toolbarTitle: TextView? = null
    private var toolbarLeft: Toolbar? = null
    private var toolbarRight: Toolbar? = null
    /**
     * Assigned in setupToolbar. isToolbarInitialized reads this property to guard menu building.
     */
    lateinit var toolbar: Toolbar
    private lateinit var errorBanner: ErrorBannerView

    lateinit var navController: NavController
    lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Base menu-icon tint. It stays black until the first destination change replaces it with the
     * colour the decorator picks for that destination.
     */
    private var toolbarTint = Color.BLACK

    /**
     * It clears the toolbar analytics context first, so nothing from the previous screen is
     * carried into click tracking on the new one.
     */
    private val navListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        toolbarAnalyticsViewModel.analyticsContext = null
        // The forced-dark toolbar treatment is applied only when the app is not already in dark
        // theme.
        if (!isDarkThemeOn()) {
            appBarDecorator.handleForceDarkToolbar(this, destination.id)
        }
        // The label is stored but hidden here. Whether the title or the logo appears is decided
        // later by the top-nav state observer in setupToolbar.
        toolbarTitle?.run {
            text = destination.label
            visibility = View.GONE
        }
        // The tint is computed before topNavBarViewModel.update, so any menu rebuild that follows
        // this location change uses the new destination's colour.
        toolbarTint = appBarDecorator.getToolbarMenuItemColor(this, destination.id)

        val appLocation = AppLocation.fromDestination(destination)
        topNavBarViewModel.update(appLocation)

        // The check waits one second and runs in lifecycleScope, so it is cancelled if the
        // activity is destroyed during the wait.
        lifecycleScope.launch {
            val delay: Long = 1_000
            delay(delay)
            getInternetStatus()
        }
    }

    /**
     * A one-shot connectivity query. It hides the banner when online; otherwise it loads the
     * network error model and shows it.
     */
    internal suspend fun getInternetStatus() {
        if (networkManager.isInternetAvailable()) {
            errorViewModel.hide()
        } else {
            errorViewModel.setError(networkErrorModel)
            errorViewModel.show()
        }
    }

    /**
     * setTheme must come before super.onCreate and setContentView for the style to apply to the
     * inflated layout. setupToolbar has to run before setupNavigation, because resetAppBar binds
     * the nav controller to the support action bar set up there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        setTheme(mlb.atbat.base.R.style.Mlb)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_bar_layout)
        setupToolbar()
        setupNavigation()
        setupErrorView()
        attachBaseLifecycleObservers()

        // Launches without a data URI skip deep-link handling and start at the graph's start
        // destination.
        if (intent?.data != null) {
            followDeepLink(intent)
        }
    }

    override fun onResume() {
        super.onResume()

        // When the view model emits true, all WebView cookies are removed, with no completion
        // callback.
        appViewModel.clearWebViewCookies.observe(this) {
            if (it) {
                cookieManager.removeAllCookies(null)
            }
        }

        // The compose bottom-sheet view is handed to the shared overlay container again on every
        // resume.
        setupOverlayContainer()

        lifecycleScope.launch {
            val delay: Long = 1_000
            delay(delay)
            getInternetStatus()
        }
    }

    /**
     * A second destination listener. For each destination it switches between the teams toolbar
     * and the plain toolbar, depending on destination.showsTeamsToolbar.
     */
    private fun addTeamPickerListener() {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.showsTeamsToolbar) {
                showTeamsToolbar()
            } else {
                showToolBar()
            }
        }
    }

    /**
     * The subclass observers are registered first, then the analytics, navigation and cast
     * managers, all bound to this activity's lifecycle.
     */
    private fun attachBaseLifecycleObservers() {
        attachLifecycleObservers()
        this.lifecycle.addObserver(analyticsManager)
        this.lifecycle.addObserver(navManager)
        this.lifecycle.addObserver(streamCastManager)
    }

    abstract fun attachNavGraph()

    abstract fun attachLifecycleObservers()

    abstract fun getTopLevelDestinations(): Set<Int>

    /**
     * It first tries Up within the graph. Because the fallback listener returns false, it then
     * defers to the default handling.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    /**
     * findViewById returns null when the layout lacks the view. The nullable cast passes that null
     * to the container rather than throwing.
     */
    private fun setupOverlayContainer() {
        overlayContainer.setContainer(
            findViewById(R.id.compose_bottom_sheet) as ComposeView?
        )
    }

    /**
     * With both NEW_TASK and CLEAR_TASK set, NavController rebuilds the back stack for the deep
     * link inside this activity. Any exception, such as a link the graph cannot match, is caught,
     * shown as a long toast and logged.
     */
    private fun followDeepLink(intent: Intent?) {
        try {
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            navController.handleDeepLink(intent)
        } catch (e: Exception) {
            val msg = "Navigation to that page is not yet supported"
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
            Timber.e(e, "Notification not yet supported, deeplink: ${intent?.data}")
        }
    }

    /**
     * Handles deep links delivered to an already running instance, using the same rule as
     * onCreate: only intents carrying data are followed.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent?.data != null) {
            followDeepLink(intent)
        }
    }

    /**
     * navListener is registered before attachNavGraph, so the graph's first destination already
     * triggers it. setViewNavController lets Navigation.findNavController resolve the controller
     * from the host view.
     */
    private fun setupNavigation() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.at_bat_host_fragment)
                as NavHostFragment
        navController = navHostFragment.navController
        navController.addOnDestinationChangedListener(navListener)
        Navigation.setViewNavController(findViewById(R.id.at_bat_host_fragment), navController)
        addTeamPickerListener()
        attachNavGraph()
        resetAppBar()
    }

    /**
     * The built-in title is disabled because the toolbar layout supplies its own title view, logo
     * and two child toolbars, which are cached here.
     */
    private fun setupToolbar() {
        val toolbarView = findViewById<Toolbar>(R.id.toolbar)
        this.setSupportActionBar(toolbarView)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbarLeft = toolbarView.findViewById(R.id.toolbar_lhs)
        toolbarRight = toolbarView.findViewById(R.id.toolbar_rhs)
        toolbarLogo = toolbarView.findViewById(R.id.toolbar_logo)
        toolbarTitle = toolbarView.findViewById(R.id.toolbar_title)
        toolbar = toolbarView
        val flow = topNavBarViewModel.topNavBarFlow
        // LiveData only delivers once the activity is started, after setupNavigation has assigned
        // navController. In the state triple, first is the location, second the bar config and
        // third the anonymous flag. States for another location are ignored: a state for the
        // previous screen arriving after navigation changes nothing.
        flow.asLiveData(lifecycleScope.coroutineContext).observe(this, { topNavBarState ->
            val match = navController.currentDestination?.let {
                AppLocation.fromDestination(it)
            } == topNavBarState.first
            if (match) {
                // The logo wins only if the config asks for it and the team picker is not showing.
                // Otherwise the title is shown.
                if (topNavBarState.second.showLogo && !isTeamPickerVisible()) {
                    toolbarTitle?.visibility = View.GONE
                    toolbarLogo?.visibility = View.VISIBLE
                } else {
                    toolbarLogo?.visibility = View.GONE
                    toolbarTitle?.visibility = View.VISIBLE
                }
                toolbarLeft?.menu?.let {
                    setupToolbarMenu(topNavBarState.third, it,  topNavBarState.second.start)
                }
                toolbarRight?.menu?.let {
                    setupToolbarMenu(topNavBarState.third, it,  topNavBarState.second.end)
                }
            }
        })
    }

    /**
     * The menu is cleared and rebuilt on every call. Destinations are filtered by login state, and
     * their list position becomes the menu order. Destinations with no registered
     * TopNavBarMenuItem are silently skipped.
     */
    private fun setupToolbarMenu(
        anonymous: Boolean,
        menu: Menu,
        destinations: List<Destination>
    ) {
        if (!isToolbarInitialized) return
        val context: Context = this
        val tintLoggedIn = ContextCompat.getColor(context, R.color.logged_in_account_tint)
        menu.clear()
        destinations
            .filter {
                it.shouldBeVisible(anonymous)
            }
            .forEachIndexed { index, destination ->
                val menuItem = topNavBarMenuItems.find { it.destination == destination.location }
                menuItem?.run {
                    val itemId = menuItem.itemId
                    val title = context.getString(titleId)
                    val contentDescription = context.getString(contentDescriptionId)
                    val analyticsEventName = analyticsEventId?.let { context.getString(it) }
                    // The view model chooses between the destination tint and the logged-in tint
                    // for this location.
                    val tint = topNavBarViewModel.tintForLoggedInState(destination.location, toolbarTint, tintLoggedIn)
                    val item = menu.add(Menu.CATEGORY_SECONDARY, itemId, index, title).apply {
                        MenuItemCompat.setContentDescription(this, contentDescription)
                        setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                        val drawable =
                            ContextCompat.getDrawable(context, menuItem.iconId)?.apply {
                                DrawableCompat.setTint(DrawableCompat.wrap(this), tint)
                            }
                        icon = drawable
                    }

                    // The cast item gets a media-route provider. CastButtonFactory then wires the
                    // cast button to the same item id.
                    if (destination.location == AppLocation.CHROMECAST) {
                        val mediaRouteActionProvider = MediaRouteActionProvider(context)
                        MenuItemCompat.setActionProvider(item, mediaRouteActionProvider)
                        CastButtonFactory.setUpMediaRouteButton(context, menu, itemId)
                    }
                    // The login item drops its icon, so the toolbar falls back to showing its
                    // title text.
                    if (destination.location == AppLocation.LOGIN) {
                        item.icon = null
                    }
                    // A click listener is attached only when the item defines onClick. The click
                    // is tracked only if there is an analytics event name, and returning true
                    // consumes it.
                    onClick?.run {
                        item.setOnMenuItemClickListener {
                            analyticsEventName?.run { toolbarAnalyticsViewModel.trackMenuItemClick(this) }
                            execute()
                            true
                        }
                    }
                }
            }
    }

    /**
     * Always shows in both states, Anonymous only when anonymous is true, LoggedIn only when it is
     * false. Any other show value hides the item. For example, a LoggedIn item with anonymous=true
     * is filtered out.
     */
    private fun Destination.shouldBeVisible(anonymous: Boolean) = when {
        show == DestinationShow.Always -> true
        show == DestinationShow.Anonymous && anonymous -> true
        show == DestinationShow.LoggedIn && !anonymous -> true
        else -> false
    }

    /**
     * The banner content follows errorUiStateModel, and visibility drives the motion layout toward
     * its end or start state. The network flow is collected only while RESUMED, and upstream
     * errors are logged at debug level.
     */
    private fun setupErrorView() {
        errorBanner = findViewById(R.id.errorBanner)
        errorViewModel.errorUiStateModel.observe(this) { errorUiStateModel ->
            errorBanner.setData(errorUiStateModel)
        }
        errorViewModel.visibility.observe(this) { shouldShowIt ->
            with(findViewById<MotionLayout>(R.id.error_banner_motion_layout)) {
                if (shouldShowIt) {
                    transitionToEnd()
                } else {
                    transitionToStart()
                }
            }
        }
        networkManager.internetStatus
            .onEach { status ->
                if (status is NetworkConnectivityManager.Status.Available) {
                    errorViewModel.hide()
                } else {
                    errorViewModel.setError(networkErrorModel)
                    errorViewModel.show()
                }
            }
            .catch { Timber.d(it) }
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .launchIn(lifecycleScope)
    }

    /**
     * Public so callers can rebuild the app bar after the set of top-level destinations changes.
     * No drawer layout is used, and Up has no fallback.
     */
    fun resetAppBar() {
        val topLevelDestinations = getTopLevelDestinations()
        appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    /**
     * True once setupToolbar has assigned the toolbar. setupToolbarMenu returns early until then.
     */
    val isToolbarInitialized: Boolean
        get() = ::toolbar.isInitialized
}
