/*
 * Turns an incoming deep-link Intent into navigation instructions, which it publishes through a
 * LiveData for the screen to observe. The host stores the Intent in deeplinkIntent and then calls
 * tryToHandleDeepLink with the current navigation destination. Magic links that carry an otp
 * parameter are handled first, whatever the destination. Other links wait until loading, login and
 * onboarding are finished, then go either to BranchIoHandler or to a switch on the uri host that
 * builds web-view arguments or lists of destinations. The magic-link Rx chain is held in a
 * CompositeDisposable that is disposed in onCleared.
 */
package com.dalrira.milb.app.activity.deeplink

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import com.dalrira.milb.R
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logE
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.local.LocalStorage
import com.dalrira.milb.domain.notifications.NotificationsProvider
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.user.UserProvider
import com.dalrira.milb.ui.authentication.AuthOpenFrom
import com.dalrira.milb.ui.webview.WebViewNavigationArguments
import com.dalrira.milb.ui.webview.jsbridge.JsBridgeWebViewViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Base64
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel that handles deep links and magic links of the application
 */
class DeepLinkViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * MLB_COM is the exact host a magic link must have; the lower group of strings is matched
     * against uri.host in handleDeepLinkManually.
     */
    companion object {
        private val TAG = DeepLinkViewModel::class.java.simpleName

        private const val DEFAULT_BASE_URL = "https://www.velvebex.com/app-firstpitch"
        private const val MLB_COM = "www.dalrira.com"
        private const val ATHLETE = "athlete"

        private const val WEBVIEW = "webview"
        private const val GAME = "game"
        private const val NEWS = "news"
        private const val VIDEO = "video"
        private const val TV = "milbtv"
        private const val MY_TEAMS = "myteams"
        private const val FOLLOW_TEAMS = "followteams"
    }

    private val localStorage: LocalStorage by lazy { LocalStorage() }
    private val branchIoHandler: BranchIoHandler by lazy { BranchIoHandler() }
    /**
     * Set by the caller before tryToHandleDeepLink and cleared only once consumed, so a link that
     * arrives during loading, login or onboarding stays pending and is handled on a later call.
     */
    var deeplinkIntent: Intent? = null

    /**
     * Every handled link posts a new value here, and the observer reads which flags and fields are
     * set to decide how to navigate.
     */
    private val _navigationState = MutableLiveData<DeepLinkNavigationUiData>()
    val navigationState: LiveData<DeepLinkNavigationUiData> = _navigationState

    private val userProvider: UserProvider by lazy {
        getApplication<MilbApplication>().userProvider
    }

    private val profileProvider: ProfileProvider by lazy {
        getApplication<MilbApplication>().profileProvider
    }

    private val notificationsProvider: NotificationsProvider by lazy {
        getApplication<MilbApplication>().notificationsProvider
    }

    /**
     * Owns the magic-link subscription, so that clearing the view model stops it.
     */
    private val magicLinkFlowDisposable = CompositeDisposable()

    fun initActivitySession(activity: Activity) {
        branchIoHandler.initActivitySession(activity)
    }

    /**
     * The magic-link check runs before the destination guards, so an otp link is handled even on
     * the loading, login or onboarding screens.
     */
    fun tryToHandleDeepLink(currentDestination: NavDestination) {
        if (tryToHandleMagicLink(deeplinkIntent)) {
            deeplinkIntent = null
            return
        }

        // Deep links wait until loading, login and onboarding are done
        if (currentDestination.id == R.id.destination_loading_flow) return
        if (currentDestination.id == R.id.destination_login_flow) return
        if (currentDestination.id == R.id.destination_onboarding_flow) return
        // Even on other destinations nothing is handled until local storage reports onboarding
        // completed; the intent stays pending.
        if (!localStorage.isOnboardingCompleted()) return

        // In case of we have an intent opened through deeplink
        deeplinkIntent?.let {
            // Intents that BranchIoHandler recognises go to it; everything else falls back to the
            // host switch.
            if (branchIoHandler.canHandle(it)) {
                branchIoHandler.handle(it)
            } else {
                handleDeepLinkManually(it)
            }

            // Reset the intent, after handling it
            deeplinkIntent = null
        }
    }

    /**
     * return true if a magic link is detected
     */
    private fun tryToHandleMagicLink(deeplinkIntent: Intent?): Boolean {
        // The parameter shadows the property. Returns true as soon as the chain is launched, not
        // when it finishes. It returns false for a null intent, another host or a missing otp, so
        // the caller goes on with normal handling.
        if (deeplinkIntent == null) {
            Timber.logE(TAG, "No valid intent")
            return false
        }

        // A null data uri gives a null host, which never equals MLB_COM, so such intents end here.
        if (deeplinkIntent.data?.host != MLB_COM) {
            Timber.logE(
                TAG,
                "Schema not matching the mlb.com one: ${deeplinkIntent.data}"
            )
            return false
        }

        val oneTimePassword = deeplinkIntent.data?.getQueryParameter("otp")

        if (oneTimePassword != null) {
            // The coroutine only builds the Rx chain; the subscription's lifetime is tied to
            // magicLinkFlowDisposable, not to viewModelScope.
            viewModelScope.launch {
                val userObservable =
                    userProvider.proceedMagicLink(oneTimePassword)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                // For each user emitted, the profile is loaded with that user's access token, and
                // team notifications are synced from the profile's team ids before navigation. On
                // error, the chain only logs and posts nothing.
                userObservable
                    .flatMap { userModel ->
                        profileProvider
                            .loadProfileData(userModel.oktaAccessToken)
                            .doOnNext {
                                notificationsProvider.syncTeamNotifications(
                                    profileProvider.favouriteAndFollowedTeamIds
                                )
                            }
                    }
                    .subscribeBy(
                        onNext = {
                            navigateAfterMagicLink(
                                AuthOpenFrom.fromString(
                                    localStorage.getMagicFlowInitDestination()
                                )
                            )
                        },
                        onError = { t ->
                            Timber.logE(TAG, t, t.message ?: "")
                        }
                    )
                    .addTo(magicLinkFlowDisposable)
            }
            // Because true is returned here, the caller clears deeplinkIntent even if the chain
            // later fails.
            return true
        } else {
            Timber.logE(
                TAG,
                "Cannot handle the OTP flow with bad data: ${deeplinkIntent.data}"
            )
        }
        // Reached only when the host matched but there was no otp, so the same intent then goes
        // through normal deep-link handling.
        Timber.logE(TAG, "No valid intent")
        return false
    }

    private fun navigateAfterMagicLink(
        authOpenFrom: AuthOpenFrom
    ) {
        // The destination comes from the value saved in local storage when the magic-link flow
        // began, converted by AuthOpenFrom.fromString.
        val navigationDataUi = DeepLinkNavigationUiData(
            navigateAfterMagicLink = true,
            authOpenFrom = authOpenFrom
        )

        _navigationState.postValue(navigationDataUi)
    }

    /**
     * Dispatches on uri.host. For example, host "game" with gamepk=123 yields a web view of
     * DEFAULT_BASE_URL followed by /gameday/123 and the gameday title.
     */
    private fun handleDeepLinkManually(intent: Intent) {
        if (intent.data == null) {
            Timber.logE(TAG, "Cannot deeplink to a null uri.")
            return
        }

        // Cannot be null here, because of the check above.
        val uri = intent.data!!
        val context = getApplication<Application>().applicationContext

        when (uri.host) {
            // The player page address is the configured MILB_DEEP_LINK_PLAYER prefix followed by
            // the player_id query value.
            ATHLETE -> _navigationState.postValue(
                createWebviewNavigationState(
                    title = context.getString(R.string.deep_link_athlete_title),
                    url = ConfigValue.MILB_DEEP_LINK_PLAYER.string() + uri.getQueryParameter("player_id")
                )
            )
            WEBVIEW -> {
                // The url parameter is Base64 URL-safe encoded
                uri.getQueryParameter("url")?.let {
                    val url = try {
                        // Uses the URL-safe alphabet, with - and _ in place of + and /. Input that
                        // does not decode throws IllegalArgumentException, and the return exits
                        // handleDeepLinkManually without navigating.
                        Base64.getUrlDecoder().decode(it).toString(Charsets.UTF_8)
                    } catch (e: IllegalArgumentException) {
                        Timber.logE(TAG, "Cannot deeplink to a url that is not Base64: $uri")
                        return
                    }
                    // Only https pages of the app's web domains open in its web view.
                    if (!url.startsWith("https://", ignoreCase = true) || !JsBridgeWebViewViewModel(getApplication()).isUrlValid(url)) {
                        // A decoded url that is not https, or that a fresh
                        // JsBridgeWebViewViewModel rejects through isUrlValid, is logged and
                        // dropped.
                        Timber.logE(TAG, "Cannot deeplink to a url outside the app's web domains: $uri")
                        return
                    }
                    // The title is null, so the bundle carries no title key and only the url and
                    // the default flags.
                    _navigationState.postValue(createWebviewNavigationState(title = null, url = url))
                }
            }
            GAME -> _navigationState.postValue(
                createWebviewNavigationState(
                    title = context.getString(R.string.deep_link_gameday_title),
                    url = "$DEFAULT_BASE_URL/gameday/" + uri.getQueryParameter("gamepk")
                )
            )
            NEWS -> _navigationState.postValue(
                createWebviewNavigationState(
                    title = context.getString(R.string.deep_link_news_title),
                    url = "$DEFAULT_BASE_URL/milb/news/" + uri.getQueryParameter("article")
                )
            )
            VIDEO -> _navigationState.postValue(
                createWebviewNavigationState(
                    title = context.getString(R.string.deep_link_video_title),
                    url = "$DEFAULT_BASE_URL/video/" + uri.getQueryParameter("article")
                )
            )
            TV -> {
                // Without a gamepk, nothing is posted and nothing is logged.
                uri.getQueryParameter("gamepk")?.let {
                    _navigationState.postValue(DeepLinkNavigationUiData(videoGamePk = it, navigateToVideo = true))
                }
            }
            FOLLOW_TEAMS -> {
                // The order of this list is the order passed to the observer. It differs from the
                // MY_TEAMS list only by the trailing team-picker destination.
                val followTeamsDestinations = listOf(
                    R.id.destination_more_flow,
                    R.id.destination_settings_flow,
                    R.id.destination_my_teams_flow,
                    R.id.destination_settings_team_picker
                )
                _navigationState.postValue(
                    DeepLinkNavigationUiData(
                        navigateToScreenWithMultipleSteps = true,
                        navigationMultipleResIds = followTeamsDestinations
                    )
                )
            }
            MY_TEAMS -> {
                val myTeamsDestinations = listOf(
                    R.id.destination_more_flow,
                    R.id.destination_settings_flow,
                    R.id.destination_my_teams_flow
                )
                _navigationState.postValue(
                    DeepLinkNavigationUiData(
                        navigateToScreenWithMultipleSteps = true,
                        navigationMultipleResIds = myTeamsDestinations
                    )
                )
            }
            else -> Timber.logE(TAG, "Cannot deeplink to the following: ${uri}")
        }
    }

    /**
     * Starts from the default web-view flags, adds the title only when it is given, always adds
     * the url, and targets webview_fragment_flow through the nav controller.
     */
    private fun createWebviewNavigationState(title: String?, url: String): DeepLinkNavigationUiData {
        return DeepLinkNavigationUiData(
            arguments = getDefaultArgumentsForDeeplinkWebView().apply {
                if (title != null) putString(WebViewNavigationArguments.title, title)
                putString(WebViewNavigationArguments.KEY_URL, url)
            },
            navigationResId = R.id.webview_fragment_flow,
            navigateWithController = true
        )
    }

    /**
     * Disposing first means that a magic-link chain still running when the view model is cleared
     * never posts navigation.
     */
    override fun onCleared() {
        magicLinkFlowDisposable.dispose()
        super.onCleared()
    }

    /**
     * All four flags are true for every web view opened from a deep link, whichever host produced
     * it.
     */
    private fun getDefaultArgumentsForDeeplinkWebView(): Bundle {
        return bundleOf(
            WebViewNavigationArguments.KEY_CAN_CLOSE to true,
            WebViewNavigationArguments.KEY_SHOW_BACK_BUTTON to true,
            WebViewNavigationArguments.KEY_SHOW_ACTIONBAR to true,
            WebViewNavigationArguments.KEY_IS_FROM_DEEPLINK to true
        )
    }
}
