/*
 * Holds app-wide state for the activity: it works out the app's major version once to drive
 * onboarding and post-splash navigation, reads remote-config feature flags, and exposes one-shot
 * LiveEvents and LiveData that screens observe. The bottom-nav tint starts null and is filled in
 * the background with the first favorite team, and updateTeamTint can replace it later. TalkBack
 * status can be read once with isTalkbackEnabled or followed as Compose state that tracks system
 * changes.
 */
package mlb.atbat.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mlb.atbat.config.MobileConfigKey
import mlb.atbat.data.usecase.NavigationHandler
import mlb.atbat.domain.model.Team
import mlb.atbat.listener.KeyEventListener
import mlb.atbat.usecase.FavoriteTeams
import mlb.atbat.usecase.UserState
import mlb.atbat.usecase.config.FeatureEnabledUseCase
import mlb.atbat.usecase.config.GetRemoteConfigUseCase
import mlb.atbat.usecase.entitlement.ClearEntitlementCacheUseCase

class AppViewModel(
    application: Application,
    val navigationHandler: NavigationHandler,
    private val favoriteTeams: FavoriteTeams,
    private val clearEntitlementCache: ClearEntitlementCacheUseCase,
    private val getFeatureEnabledUseCase: FeatureEnabledUseCase,
    getRemoteConfigUseCase: GetRemoteConfigUseCase,
    userState: UserState
) : AndroidViewModel(application) {
    /**
     * Declared before needsOnboarding because property initializers run top to bottom; if it were
     * moved below, isOnboarding would receive the Int default 0.
     */
    private val majorVersionNumber = majorVersionNumber(application.applicationContext)

    val needsOnboarding = navigationHandler.isOnboarding(majorVersionNumber)

    val minVersionCode =
        getRemoteConfigUseCase.remoteConfigRepository
            .getLong(MobileConfigKey.MIN_VERSION_CODE)

    /**
     * Computes the version again from the application rather than reusing the cached field; the
     * lookup and parsing can throw.
     */
    @Throws(Exception::class)
    fun getPostSplashScreenNavigationStrategy(intent: Intent) =
        navigationHandler.getPostSplashScreenNavigationStrategy(intent, majorVersionNumber(getApplication()))

    /**
     * Keeps the part of versionName before the first dot, so "7.12.3" gives 7. A null versionName
     * gives 0, and a leading part that isn't a number, such as "beta.1", makes toInt throw.
     */
    private fun majorVersionNumber(context: Context): Int {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val result = packageInfo.versionName?.run {
            split(".")[0].toInt()
        }
        return result ?: 0
    }

    var currentFragmentKeyListener: KeyEventListener? = null

    var needsToReloadMenus = LiveEvent<Team>()
    val updateWidgetEvent = LiveEvent<Boolean>()
    /**
     * Emits true for every login-state emission whatever the state is, and the flow is collected
     * only while the LiveData has observers.
     */
    val clearWebViewCookies = userState.loginStateFlow().map { true }.asLiveData()
    private val _teamForBottomNavTint =
        MutableLiveData<Team?>(null).apply {
            // viewModelScope runs on the main thread, so setting value directly is allowed. With
            // no favorites the tint stays null, and if updateTeamTint runs before get() returns,
            // this assignment replaces it.
            viewModelScope.launch {
                value = favoriteTeams.get().firstOrNull()
            }
        }
    val teamForBottomNavTint: LiveData<Team?> get() = _teamForBottomNavTint

    var locationPermissionApprovedEvent = LiveEvent<Boolean>()
    var headerVisiblity = LiveEvent<Boolean>()
    var isLoading = LiveEvent<Boolean>()

    fun updateTeamTint(team: Team?) {
        _teamForBottomNavTint.value = team
    }

    /**
     * The coroutine is cancelled with viewModelScope if the view model is cleared first.
     */
    fun clearEntitlementCache() {
        viewModelScope.launch {
            clearEntitlementCache.invoke()
        }
    }

    fun isBranchEnabled() = getFeatureEnabledUseCase(MobileConfigKey.BRANCH_ENABLED)

    fun updateWidget() {
        // postValue lets any thread call this; observers get the value on the main thread.
        updateWidgetEvent.postValue(true)
    }

    fun isFieldPassEnabled() = getFeatureEnabledUseCase(MobileConfigKey.FIELDPASS_ENABLED)

    fun isInAppReview() = getFeatureEnabledUseCase(MobileConfigKey.IN_APP_REVIEW_ENABLED)

    fun isStandingsPostseasonOverrideEnabled() = getFeatureEnabledUseCase(MobileConfigKey.STANDINGS_POSTSEASON_OVERRIDE)

    fun isTeamCalendarEnabled() = getFeatureEnabledUseCase(MobileConfigKey.TEAM_CALENDAR_ENABLED)

    fun setOnboardingComplete() {
        navigationHandler.setOnboardingComplete(majorVersionNumber)
    }

    fun isStandingsEnabled() = getFeatureEnabledUseCase(MobileConfigKey.STANDINGS_ENABLED)

    fun isNewsComposeEnabled() = getFeatureEnabledUseCase(MobileConfigKey.NEWS_COMPOSE_ENABLED)

    fun isTalkbackEnabled(context: Context): Boolean {
        // Returns true only when accessibility and touch exploration are both on; a null manager
        // gives false.
        val a11yManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        return a11yManager?.isEnabled == true && a11yManager.isTouchExplorationEnabled
    }

    fun isNewNotificationSettingsScreenEnabled() = getFeatureEnabledUseCase(MobileConfigKey.NEW_NOTIFICATION_SETTINGS_SCREEN_ENABLED)

    // Listen for changes to talkback
    @Composable
    fun collectIsTalkbackEnabledAsState(context: Context): State<Boolean> {
        val a11yManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        val state = remember { mutableStateOf(isTalkbackEnabled(context)) }
        // Tracks only the manager's enabled flag, which the listener below updates; state holds
        // the combined result.
        val isTalkBackEnabled = remember { mutableStateOf(a11yManager?.isEnabled == true) }

        // Keyed on the manager, so the listener is registered once per manager and removed when
        // the composable leaves composition.
        DisposableEffect(a11yManager) {
            val listener = AccessibilityManager.AccessibilityStateChangeListener {
                isTalkBackEnabled.value = it
            }
            a11yManager?.addAccessibilityStateChangeListener(listener)
            onDispose {
                a11yManager?.removeAccessibilityStateChangeListener(listener)
            }
        }

        // Calling isTalkbackEnabled here will make the state update every time the accessibility manager state is updated
        LaunchedEffect(isTalkBackEnabled.value) {
            // Because only the enabled flag restarts this effect, a change to touch exploration
            // alone doesn't update state until that flag changes.
            state.value = if (isTalkBackEnabled.value) {
                isTalkbackEnabled(context)
            } else {
                false
            }
        }

        return state
    }
}
