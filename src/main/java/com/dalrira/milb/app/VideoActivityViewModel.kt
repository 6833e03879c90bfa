/*
 * Keeps the video screen's state: whether the user is signed in and entitled, a game pk held
 * across sign-in, the playback stream for a game, and a loading flag. prepareGameVideoPlayback
 * gets an access token from the user provider, then passes it to the application's resolver with
 * this view model's stats service, its commerce manager and the application's converter. The
 * loading flag is worked out from a shared set of job names, so it stays true until every started
 * job has been stopped.
 */
package com.dalrira.milb.app

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dalrira.milb.data.remote.stats.StatsApiService
import com.dalrira.milb.domain.paywall.CommerceAndMediaManager
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.user.UserProvider
import com.dalrira.milb.model.epgmodels.PlaybackData
import com.dalrira.milb.ui.epg.Converter
import com.dalrira.milb.data.remote.stats.StatsGame
import com.dalrira.milb.ui.epg.GameVideoEntry
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoActivityViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Resolved on first use; if the application is not a MilbApplication the cast throws at that
     * point.
     */
    private val userProvider: UserProvider by lazy {
        (getApplication<Application>() as MilbApplication).userProvider
    }
    private val profileProvider: ProfileProvider by lazy {
        (getApplication<Application>() as MilbApplication).profileProvider
    }
    private val commerceAndMediaManager = CommerceAndMediaManager()
    private val statsApiService = StatsApiService()

    // used to temporarily store the game pk and send it to the video player after complete login
    private var gameToStartAfterLogin: String? = null

    fun setPlayVideoAfterLoginIntent(game: String) {
        gameToStartAfterLogin = game
    }

    /**
     * Hands the stored pk out once and clears it: after set("123"), the first call returns "123"
     * and the next returns null.
     */
    fun consumePlayVideoAfterLoginIntent(): String? {
        val gamePk = gameToStartAfterLogin
        gameToStartAfterLogin = null
        return gamePk
    }

    /**
     * Logs out and resets the profile, in the process's scope: the player closes meanwhile.
     */
    fun logout() {
        // The profile is reset only after logout returns, because both run one after the other in
        // the same coroutine.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            userProvider.logout()
            profileProvider.resetOnUserUnauthenticated()
        }
    }

    fun isAuthenticated(): Boolean {
        return userProvider.currentUser.isAuthenticated
    }

    /**
     * Entitled here means the user has at least one entitlement of any kind.
     */
    fun isEntitled(): Boolean {
        return userProvider.currentUser.entitlements.isNotEmpty()
    }

    suspend fun prepareGameVideoPlayback(gamePk: String): Observable<Pair<GameVideoEntry, PlaybackData>> {
        val contentScheduleConverter: Converter<StatsGame, GameVideoEntry?> = (getApplication<Application>() as MilbApplication).videoPlaybackConverter

        // The token is obtained before the resolver is called, so the resolver is given a token
        // rather than fetching one itself.
        val accessToken: String = userProvider.fetchAccessToken()

        return (getApplication<Application>() as MilbApplication).videoPlaybackResolver.prepareGameVideoPlayback(
            gamePk,
            accessToken,
            statsApiService,
            commerceAndMediaManager,
            contentScheduleConverter
        )
    }

    /**
     * Job names are kept in a set, so starting the same name twice counts once and a single stop
     * removes it.
     */
    private val loadingJobs = mutableSetOf<String>()
    private val _isLoadingData = MutableLiveData<Boolean>(false)
    val isLoadingData: LiveData<Boolean>
        get() = _isLoadingData

    /**
     * postValue lets callers on any thread use this, and the value is computed inside the lock so
     * it matches the set; start("a") then start("b") posts true twice.
     */
    fun startLoadingData(job: String) {
        synchronized(loadingJobs) {
            loadingJobs.add(job)
            _isLoadingData.postValue(loadingJobs.isNotEmpty())
        }
    }

    /**
     * Following the start example, stop("a") still posts true and stop("b") posts false; stopping
     * an unknown name just posts the current state.
     */
    fun stopLoadingData(job: String) {
        synchronized(loadingJobs) {
            loadingJobs.remove(job)
            _isLoadingData.postValue(loadingJobs.isNotEmpty())
        }
    }
}
