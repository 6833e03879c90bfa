package com.dalrira.milb.ui.loading

import android.app.Application
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logE
import com.dalrira.milb.data.local.sharedprefs.AppPreferences
import com.dalrira.milb.domain.config.ConfigProvider
import com.dalrira.milb.domain.loading.GetLoadingDisplayTimeUseCase
import com.dalrira.milb.domain.loading.GetLoadingShouldShowAdUseCase
import com.dalrira.milb.domain.loading.GetLoadingShouldShowPromoteFeatureModalUseCase
import com.dalrira.milb.domain.menu.MoreMenuDataProvider
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.reviews.ReviewManagerProvider
import com.dalrira.milb.domain.user.UserProvider
import com.dalrira.milb.ui.StatefulViewModel
import com.dalrira.milb.ui.promotefeature.PromoteContinueTo
import com.dalrira.milb.utility.AnalyticManager
import com.dalrira.milb.utility.AnalyticState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Overview:
 * This is basically a Splash screen with added support to Show/Hide Ad so there is no blank screen.
 *
 * It shows a load state while it pre fetches initial data (remote config, menu options, user and profile data).
 * Once the Loading is done and the display time has passed it will navigate to:
 *    - Promote Feature modal
 *         - When it should be shown, continuing afterwards to Onboarding or Home
 *    - Onboarding Flow
 *         - For not already completed Onboarding
 *    - Home Screen
 *         - For already completed Onboarding
 *
 * With Ads case:
 * Once remote config is loaded an AD is requested instead of starting the timer right away.
 * The display timer starts after the AD has been shown or has failed to show.
 */
class LoadingViewModel : StatefulViewModel<LoadingViewModel.State, LoadingViewModel.Event> {

    // region - SETUP

    // region - Constructor

    constructor(application: Application): super(application)

    // endregion - Constructor

    // region - Local Variables

    companion object {

        // region - Constants

        private const val TAG = "LoadingViewModel"

        // endregion - Constants
    }

    // endregion - Local Variables

    // region - Helper Variables ( lazy init )

    private val userProvider: UserProvider by lazy {
        (getApplication() as MilbApplication).userProvider
    }

    private val profileProvider: ProfileProvider by lazy {
        (getApplication() as MilbApplication).profileProvider
    }

    private val reviewManagerProvider: ReviewManagerProvider by lazy {
        (getApplication() as MilbApplication).reviewManagerProvider
    }

    private val analyticManager: AnalyticManager by lazy {
        (getApplication() as MilbApplication).analyticManager
    }

    private val configProvider: ConfigProvider by lazy {
        (getApplication() as MilbApplication).configProvider
    }

    /**
     * This is used both as the tracked page name and in analyticState.
     */
    private val analyticsPageName = "milb first pitch : onboarding : splash"

    private val analyticState: AnalyticState by lazy {
        AnalyticState().apply {
            pageName = analyticsPageName
            pageType = "onboarding"
        }
    }

    private val displayTimeUseCase: GetLoadingDisplayTimeUseCase by lazy {
        (getApplication() as MilbApplication).getLoadingDisplayTimeUseCase
    }

    private val shouldShowAdUseCase: GetLoadingShouldShowAdUseCase by lazy {
        (getApplication() as MilbApplication).getLoadingShouldShowAdUseCase
    }

    private val shouldShowPromoteFeatureModalUseCase: GetLoadingShouldShowPromoteFeatureModalUseCase by lazy {
        (getApplication() as MilbApplication).getLoadingShouldShowPromoteFeatureModalUseCase
    }

    // endregion - Helper Variables ( lazy init )

    // endregion - SETUP

    // region - Override / Cleanup

    override fun onCleared() {
        super.onCleared()
        // Disposing pending Rx loads keeps their onDone callbacks from running after the ViewModel
        // is cleared.
        compositeDisposable.clear()
    }

    // endregion - Override / Cleanup

    // region - Local Variables

    private var isUserFullyLoaded = false
    private var isTimerFinished = false

    // endregion - Local Variables

    // region - Initialization

    init {
        // The screen is tracked once per ViewModel instance, not once per view recreation.
        // analyticsPageName is declared above, so it is already set when this runs.
        trackState()
    }

    // endregion - Initialization

    // region - StatefulViewModel Methods

    private val _state = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = _state

    sealed interface State {
        data object DisplayAd: State
        data object Loading: State
        data object RequestAd: State
    }

    sealed interface Event {
        data object LoadTeams: Event
        data class NavigatingToPromoteFeature(val continueTo: PromoteContinueTo): Event
        data object NavigatingToWelcomeFlow: Event
        data object NavigatingToHomeScreen: Event
    }

    // endregion - StatefulViewModel Methods

    // region - Public Methods

    fun load() {
        // Start Data Fetch
        viewModelScope.launch {
            // This is decided once, before the config fetch starts, and is not checked again
            // afterwards.
            val shouldShowAd = shouldShowAdUseCase()
            // Request Remote Config
            loadFirebaseRemoteConfig {
                // Loading the Teams
                emitNavigationEvent(Event.LoadTeams)
                // Update UI
                if (shouldShowAd) {
                    // With ads, no timer is started here. The timer only starts from showAd's
                    // callback, so if showAd is never called, isTimerFinished stays false and
                    // navigation never happens.
                    emitContentState(State.RequestAd)
                } else {
                    updateTimerWithDelay() // Update UI
                }
                // User data, profile and review pruning run strictly in sequence. Each step calls
                // onDone on error as well as on success, so a failed step is logged but never
                // blocks navigation.
                loadUserData {
                    loadProfileData {
                        // updateOnRemoteConfigLoaded runs only after the config fetch and menu
                        // load have reported done.
                        performReviewPruning {
                            isUserFullyLoaded = true // update flag
                            navigateInAppWithDelay() // Navigate
                        }
                    }
                }
            }
        }
    }

    fun showAd(parent: ViewGroup, width: Int?) {
        (getApplication() as MilbApplication).adsHandler?.showLoadingBannerAd(parent, width) { isShown ->
            if(isShown) {
                emitContentState(State.DisplayAd)
            } else {
                emitContentState(State.Loading)
            }
            // The timer starts whether or not the ad was shown, so a failed ad still leads on to
            // navigation. A failed ad only falls back to the Loading state.
            updateTimerWithDelay()
        }
    }

    private fun updateTimerWithDelay() {
        viewModelScope.launch {
            // Clock Timer
            val delayTimeMillis = displayTimeUseCase()
            // This is cancelled with viewModelScope when the ViewModel is cleared, so the flag and
            // navigation are then never reached.
            delay(delayTimeMillis)
            isTimerFinished = true
            navigateInAppWithDelay()
        }
    }

    fun pauseAds(parent: ViewGroup) {
        (getApplication() as MilbApplication).adsHandler?.pauseAds(parent)
    }

    fun resumeAds(parent: ViewGroup) {
        (getApplication() as MilbApplication).adsHandler?.resumeAds(parent)
    }

    fun destroyAds(parent: ViewGroup) {
        (getApplication() as MilbApplication).adsHandler?.destroyAds(parent)
    }

    private fun navigateInAppWithDelay() {
        // Both the load chain and the timer call this after setting their own flag, so navigation
        // waits for whichever finishes second. Each caller resumes on the main thread, so the
        // flags are checked one after the other.
        if (isUserFullyLoaded && isTimerFinished) {
            viewModelScope.launch {
                if (shouldShowPromoteFeatureModalUseCase()) {
                    // The modal is told where to continue, based on onboarding status at
                    // navigation time.
                    val continueTo = if(isOnBoardingCompleted()) PromoteContinueTo.HOME else PromoteContinueTo.ONBOARDING
                    emitNavigationEvent(Event.NavigatingToPromoteFeature(continueTo))
                } else {
                    if(isOnBoardingCompleted()) {
                        emitNavigationEvent(Event.NavigatingToHomeScreen)
                    } else {
                        emitNavigationEvent(Event.NavigatingToWelcomeFlow)
                    }
                }
            }
        }
    }

    // endregion - Public Methods

    // region - Private / Helper Methods

    private fun loadFirebaseRemoteConfig(onDone: () -> Unit) {
        // A failed fetch is only logged in this callback. The menu options are loaded in the
        // trailing lambda.
        configProvider.callFetchAndActivate(true, { task ->
            if(!task.isSuccessful) {
                logE(Timber, TAG, exception = task.exception, message = task.exception?.message ?: "")
            }
        }) {
            // Both onError and onComplete call onDone, so a menu load failure still lets loading
            // continue.
            MoreMenuDataProvider.loadDynamicMenuOptions(getApplication())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        logE(Timber, TAG, exception = it, message = it.message ?: "")
                        onDone()
                    },
                    onComplete = {
                        onDone()
                    }
                ).addTo(compositeDisposable)
        }
    }

    private fun loadUserData(onDone: () -> Unit) {
        // Skip loading user data if onboarding is not completed
        if(!isOnBoardingCompleted()) {
            // onDone is called synchronously here, so the profile load starts straight away.
            onDone()
            return
        }

        viewModelScope.launch {
            userProvider.loadUserData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        logE(Timber, TAG, exception = it, message = it.message ?: "")
                        onDone()
                    },
                    onComplete = {
                        onDone()
                    }
                ).addTo(compositeDisposable)
        }
    }

    private fun loadProfileData(onDone: () -> Unit) {
        viewModelScope.launch {
            // The profile load reads the access token from userProvider, so it runs after
            // loadUserData. When onboarding is not completed, user data was skipped but this still
            // runs.
            profileProvider.loadProfileData(userProvider.fetchAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        logE(Timber, TAG, exception = it, message = it.message ?: "")
                        onDone()
                    },
                    onComplete = {
                        onDone()
                    }
                ).addTo(compositeDisposable)
        }
    }

    private fun performReviewPruning(onDone: () -> Unit) {
        viewModelScope.launch {
            reviewManagerProvider.updateOnRemoteConfigLoaded()
            onDone()
        }
    }

    private fun isOnBoardingCompleted(): Boolean {
        return AppPreferences.onBoardingCompleted
    }

    // endregion - Private / Helper Methods

    // region - Tracking

    private fun trackState() {
        analyticManager.trackState(
            pageName = this.analyticsPageName,
            analyticsObject = this.analyticState
        )
    }

    // endregion - Tracking
}
