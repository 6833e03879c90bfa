/*
 * Backs the EPG screen: it mirrors the date provider's selected date into LiveData, folds named
 * loading jobs into one loading flag, keeps one game to play after login, sends analytics, and
 * returns Rx observables for game lists and playback. The selected-date subscription starts in
 * init and lives in compositeDisposable until onCleared disposes it. loadingJobs and
 * gameToStartAfterLogin are plain fields with no locking, and nothing here moves calls to a
 * particular thread. The playback methods fetch an access token and reset the profile before they
 * hand off to the application's video playback resolver.
 */
package com.dalrira.milb.ui.epg

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logE
import com.dalrira.milb.data.remote.stats.StatsApiService
import com.dalrira.milb.domain.paywall.CommerceAndMediaManager
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.user.UserProvider
import com.dalrira.milb.model.epgmodels.PlaybackData
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.time.ZonedDateTime
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class EpgViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "EpgViewModel"
    }

    private val compositeDisposable = CompositeDisposable()
    private val analyticState = AnalyticState()
    /**
     * The cast needs the Application to be a MilbApplication, or construction fails with
     * ClassCastException; the two lazy providers below do the same cast on first use instead.
     */
    private val analyticManager = (application as MilbApplication).analyticManager
    private val dateProvider = (application as MilbApplication).dateProvider
    private val userProvider: UserProvider by lazy { (application as MilbApplication).userProvider }
    private val profileProvider: ProfileProvider by lazy { (application as MilbApplication).profileProvider }
    private var commerceAndMediaManager: CommerceAndMediaManager = CommerceAndMediaManager()
    private val statsApiService: StatsApiService = StatsApiService()
    /**
     * The names of loads in progress; because it is a set, starting the same job twice counts once
     * and a single stop clears it.
     */
    private val loadingJobs = mutableSetOf<String>()

    /**
     * Set with postValue, so callers on any thread can update it; for example start("a"),
     * start("b"), stop("a") leaves it true, and stop("b") turns it false.
     */
    val isLoadingData by lazy { MutableLiveData<Boolean>(false) }

    private val _selectedDate = MutableLiveData<ZonedDateTime>()
    val selectedDate: LiveData<ZonedDateTime> = _selectedDate

    init {
        // Mirror the date provider's selected date into LiveData
        // so that it can be observed by the UI.
        compositeDisposable.add(
            dateProvider.selectedDate
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Timber.logE(TAG, it, "Error obtaining selected date: ${it.localizedMessage}")
                    },
                    onNext = {
                        _selectedDate.postValue(it)
                    }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    fun getCurrentlySelectedDate() = dateProvider.currentlySelectedDate

    fun startLoadingData(job: String) {
        // Track that we've started loading data.
        loadingJobs.add(job)
        isLoadingData.postValue(loadingJobs.isNotEmpty())
    }

    fun stopLoadingData(job: String) {
        // Track that we've stopped loading this batch of data.
        loadingJobs.remove(job)
        isLoadingData.postValue(loadingJobs.isNotEmpty())
    }

    fun logout() {
        // Runs off the main thread, and the profile is reset only after logout returns, because
        // both calls run in order in one coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            userProvider.logout()
            profileProvider.resetOnUserUnauthenticated()
        }
    }

    /**
     * A one-shot slot: a second set before it is consumed replaces the first game.
     */
    private var gameToStartAfterLogin: GameVideoEntry? = null

    fun setPlayVideoAfterLoginIntent(game: GameVideoEntry) {
        gameToStartAfterLogin = game
    }

    /**
     * Returns the pending game and clears it, so a second call returns null until another game is
     * set.
     */
    fun consumeGameToPlayAfterLogin(): GameVideoEntry? {
        val intent = gameToStartAfterLogin
        gameToStartAfterLogin = null
        return intent
    }

    fun isUserLoggedIn() = userProvider.currentUser.isAuthenticated

    // analytics
    fun trackStateIfDirty(selectedClass: String) {
        // For example, selectedClass "AAA" gives "milb first pitch : milb.tv epg : AAA".
        val pageName = "milb first pitch : milb.tv epg : $selectedClass"
        // The same analyticState object is reused and its fields are overwritten on every call
        // before it is passed on.
        with(analyticState) {
            this.pageName = pageName
            pageType = "milb.tv epg"
            pageSubType = selectedClass
            analyticManager.trackStateIfDirty(pageName, this)
        }
    }

    fun trackArchiveGameClickedAction(
        mediaStatus: String,
        gameItemIndex: Int,
        gameMatchup: String,
        gamePk: String
    ) {

        // mediaStatus fills both actionTitle and mediaStatus, and the item index is sent as a
        // string.
        analyticManager.trackAction(
            "milb first pitch : milb.tv epg : game click",
            AnalyticAction().also {
                action ->
                action.actionName = "milb first pitch : milb.tv epg : game click"
                action.actionTitle = mediaStatus
                action.actionIndex = gameItemIndex.toString()
                action.gameMatchup = gameMatchup
                action.gamePk = gamePk
                action.mediaStatus = mediaStatus
            }
        )
    }


    fun trackDoneButtonCLickAction() {

        analyticManager.trackAction(
            "milb first pitch : milb.tv epg : done click",
            AnalyticAction().also {
                    action ->
                action.actionName = "milb first pitch : milb.tv epg : done click"
                action.actionTitle = "done"
                action.actionIndex = "0"
            }
        )
    }
    fun trackDatePickerCLickAction() {
        analyticManager.trackAction(
            "milb first pitch : milb.tv epg : date picker : open click",
            AnalyticAction().also {
                    action ->
                action.actionName = "milb first pitch : milb.tv epg : date picker : open click"
                action.actionTitle = "date picker"
                action.actionIndex = "0"
            }
        )
    }
    fun trackDatePickerOptionCLickAction(option: String) {
        // Locale.ROOT keeps the lowercased name the same on every device locale; a Turkish locale,
        // for example, would otherwise change how "I" is lowercased.
        val actionName = "milb first pitch : milb.tv epg : date picker : ${option.lowercase(
            Locale.ROOT)} click"
        analyticManager.trackAction(
            actionName,
            AnalyticAction().also {
                    action ->
                action.actionName = actionName
                action.actionTitle = option
                // The check ignores case, so "OK" and "ok" both give index "1", and any other
                // option such as "Cancel" gives "0".
                action.actionIndex = if (option.lowercase(Locale.ROOT) == "ok") "1" else "0"
            }
        )
    }
    fun trackLeagueSelectedAction(league: String, position: Int) {
        // Only the action name is lowercased; actionTitle keeps the league text exactly as passed.
        val actionName = "milb first pitch : milb.tv epg : class picker : ${league.lowercase(
            Locale.ROOT)} select click"
        analyticManager.trackAction(
            actionName,
            AnalyticAction().also {
                    action ->
                action.actionName = actionName
                action.actionTitle = league
                action.actionIndex = "$position"
            }
        )
    }

    /**
     * The token is fetched first and passed to the resolver whether or not the user is
     * authenticated; for a signed-out user the profile is reset before the observable is built.
     */
    suspend fun prepareGameVideoPlayback(game: GameVideoEntry): Observable<PlaybackData> {
        val contentTypeConverter = getApplication<MilbApplication>().videoPlaybackConverter
        var accessToken = userProvider.fetchAccessToken()
        if(!userProvider.currentUser.isAuthenticated) {
            profileProvider.resetOnUserUnauthenticated()
        }

        return getApplication<MilbApplication>().videoPlaybackResolver.prepareGameVideoPlayback(
            game,
            accessToken,
            commerceAndMediaManager,
            contentTypeConverter
        )
    }

    /**
     * Same steps as the method above, but the resolver starts from a bare gamePk with the stats
     * service and the test converter, and it emits the game entry together with its playback data.
     */
    suspend fun prepareTestGameVideoPlayback(gamePk: String): Observable<Pair<GameVideoEntry, PlaybackData>> {
        val contentTypeConverter = getApplication<MilbApplication>().testGameVideoPlaybackConverter
        var accessToken = userProvider.fetchAccessToken()
        if(!userProvider.currentUser.isAuthenticated) {
            profileProvider.resetOnUserUnauthenticated()
        }

        return getApplication<MilbApplication>().videoPlaybackResolver.prepareGameVideoPlayback(
            gamePk,
            accessToken,
            statsApiService,
            commerceAndMediaManager,
            contentTypeConverter
        )
    }

    fun getGames(date: ZonedDateTime, sportId: String): Observable<List<EpgListEntry.EpgGameResult>> {
        val gamesConverter = getApplication<MilbApplication>().statsApiToEpgGameResultConverter
        // Only the first date in the response is used, so games under later dates are dropped, and
        // games the converter maps to null are skipped; with no dates or no games the result is an
        // empty list.
        return statsApiService.getGames(date, sportId).map { response ->
            response.dates.firstOrNull()?.games?.mapNotNull { game ->
                gamesConverter.convert(game)
            } ?: emptyList()
        }
    }

}
