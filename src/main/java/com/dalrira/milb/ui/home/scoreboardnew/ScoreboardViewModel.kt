/*
 * Drives the redesigned home scoreboard. While resumed, each home refresh event reloads the home
 * team's four games through a use-case flow, and each emission becomes a Loading, Default or Empty
 * content state; onPaused cancels both jobs and stops the repository's polling. Action taps become
 * navigation events for web pages or game details. The TV action looks the game up by pk, prepares
 * playback and emits OpenVideo or one of three error events. A game saved by
 * setPlayVideoAfterLoginIntent is tried again on the next resume if the user is then signed in.
 */
package com.dalrira.milb.ui.home.scoreboardnew

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logE
import com.dalrira.milb.data.remote.stats.StatsApiService
import com.dalrira.milb.domain.paywall.CommerceAndMediaManager
import com.dalrira.milb.domain.paywall.CredentialsError
import com.dalrira.milb.domain.scoreboard.data.ScoreboardDomainModel
import com.dalrira.milb.model.epgmodels.PlaybackData
import com.dalrira.milb.ui.StatefulViewModel
import com.dalrira.milb.ui.epg.GameVideoEntry
import com.dalrira.milb.ui.home.scoreboardnew.data.ScoreboardActionType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

/**
 * The redesigned home scoreboard: a ribbon of four games of the home team around today, polled
 * while a game is live, with its actions (web pages, game details, TV).
 *
 * Content states:
 * 1) Loading - the games are being retrieved
 * 2) Default - the games, the preselected one and the team they are shown for
 * 3) Empty - no home team, no games or the retrieval failed
 */
class ScoreboardViewModel(
    application: Application
) : StatefulViewModel<ScoreboardViewModel.ContentState, ScoreboardViewModel.ScoreboardEvent>(application) {

    /**
     * Default carries the team id that loadData was called with, next to the scoreboard that load
     * produced.
     */
    sealed interface ContentState {
        data object Loading : ContentState
        data object Empty : ContentState
        data class Default(val scoreboardData: ScoreboardDomainModel, val selectedTeamId: String) : ContentState
    }

    /**
     * One-shot events sent through emitNavigationEvent; the three RespondToVideoError kinds split
     * playback failures by cause in the error branch of playVideo(GameVideoEntry).
     */
    sealed interface ScoreboardEvent {
        data class OpenWebview(val type: WebviewType, val url: String) : ScoreboardEvent
        data class OpenGameDetails(val teamId: String, val gamePk: String) : ScoreboardEvent
        data class OpenVideo(val game: GameVideoEntry, val playbackData: PlaybackData) : ScoreboardEvent
        data object RespondToVideoErrorForContent : ScoreboardEvent
        data class RespondToVideoErrorForCredentials(val game: GameVideoEntry, val error: CredentialsError) : ScoreboardEvent
        data class RespondToVideoErrorForEntitlements(val error: Throwable) : ScoreboardEvent
    }

    /**
     * Tells the view which page an OpenWebview url is; Preview and Gameday build the same gameday
     * url but stay separate types.
     */
    enum class WebviewType { Audio, Box, Gameday, Preview, TeamSchedule, Tickets }

    companion object {
        private val TAG = ScoreboardViewModel::class.java.simpleName
        /**
         * Formats the reference day as a four-digit year, month and day joined by hyphens, in the
         * zone of ZonedDateTime.now().
         */
        private val REF_DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    }

    /**
     * Read from the application on each access; the lazy providers below are each fetched once, on
     * first use.
     */
    private val app get() = getApplication<MilbApplication>()
    private val profileProvider by lazy { app.profileProvider }
    private val teamProvider by lazy { app.teamProvider }
    private val userProvider by lazy { app.userProvider }
    private val homeRefreshStateProvider by lazy { app.homeRefreshStateProvider }
    private val getScoreboardSetOfFourGamesUseCase by lazy { app.getScoreboardSetOfFourGamesUseCase }
    private val getScoreboardPollingIntervalUseCase by lazy { app.getScoreboardPollingIntervalUseCase }
    private val getActiveSeasonYearUseCase by lazy { app.getActiveSeasonYearUseCase }
    private val isPastFlipTimeUseCase by lazy { app.isPastFlipTimeUseCase }
    private val getGamedayUrlUseCase by lazy { app.getGamedayUrlUseCase }
    private val getBoxUrlUseCase by lazy { app.getBoxUrlUseCase }
    private val getTeamScheduleUrlUseCase by lazy { app.getTeamScheduleUrlUseCase }
    /**
     * Unlike the use cases, these two are created for this view model and are not taken from the
     * application.
     */
    private val commerceAndMediaManager by lazy { CommerceAndMediaManager() }
    private val statsApiService by lazy { StatsApiService() }

    /**
     * Null means no collector is running; onResumed checks it so that a second collector is never
     * started.
     */
    private var refreshJob: Job? = null
    /**
     * The running scoreboard load; loadData cancels it before starting another, so only the newest
     * load emits.
     */
    private var loadJob: Job? = null
    /**
     * A game whose playback waits for sign-in; the next onResumed takes it and clears it.
     */
    private var gameToStartAfterLogin: GameVideoEntry? = null

    fun setPlayVideoAfterLoginIntent(game: GameVideoEntry) {
        gameToStartAfterLogin = game
    }

    /**
     * Loads on every refresh of the home screen, for the home team current at that moment. Only
     * one collector runs at a time; onPaused stops it and the polling.
     */
    fun onResumed() {
        // A game kept before login plays once the user is signed in.
        gameToStartAfterLogin?.let { game ->
            gameToStartAfterLogin = null
            // The game is cleared before this check, so a resume without sign-in drops it and does
            // not try again later.
            if (userProvider.currentUser.isAuthenticated) playVideo(game)
        }
        // Each refresh event reads the home team id at that moment, so a changed home team is
        // loaded on the next refresh.
        if (refreshJob == null) {
            refreshJob = viewModelScope.launch {
                homeRefreshStateProvider.refreshEvent.collect {
                    loadData(profileProvider.homeTeamId)
                }
            }
        }
    }

    fun onPaused() {
        // Nulling the job lets the next onResumed start a new collector.
        refreshJob?.cancel()
        refreshJob = null
        loadJob?.cancel()
        loadJob = null
        // Cancelling loadJob does not stop the repository's polling, so its updates are stopped
        // here as well.
        getScoreboardSetOfFourGamesUseCase.repository.stopScoreboardUpdates()
    }

    /**
     * A blank team id shows Empty and makes no request; otherwise Loading is shown first and every
     * scoreboard emitted replaces it.
     */
    internal fun loadData(teamId: String) {
        if (teamId.isBlank()) {
            emitContentState(ContentState.Empty)
            return
        }
        emitContentState(ContentState.Loading)
        // Taken once, so refDate, dateNow and the flip-time check all describe the same instant,
        // even when the call spans midnight.
        val now = ZonedDateTime.now()
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            getScoreboardSetOfFourGamesUseCase(
                teamId = teamId,
                refDate = now.format(REF_DATE_FORMAT),
                season = getActiveSeasonYearUseCase(),
                dateNow = now,
                isPastFlipTime = isPastFlipTimeUseCase(now),
                scoreboardPollingInterval = getScoreboardPollingIntervalUseCase(),
            ).catch { e ->
                // Polling that stops once no game is live ends the flow by cancellation; the last
                // scoreboard stays.
                if (e is CancellationException) return@catch
                // Any other failure replaces what was shown with Empty; the flow ends there, so
                // nothing more arrives until the next refresh event.
                Timber.logE(TAG, e, "Scoreboard games could not be loaded: ${e.message}")
                emitContentState(ContentState.Empty)
            }.collect { scoreboard ->
                emitContentState(
                    if (scoreboard.games.isEmpty()) ContentState.Empty
                    else ContentState.Default(scoreboard, teamId)
                )
            }
        }
    }

    fun onTeamScheduleClicked() {
        // Does nothing when the home team is unknown; a missing url param is passed on as an empty
        // string.
        val team = teamProvider.getTeamById(profileProvider.homeTeamId) ?: return
        emitNavigationEvent(
            ScoreboardEvent.OpenWebview(WebviewType.TeamSchedule, getTeamScheduleUrlUseCase(team.urlParam.orEmpty()))
        )
    }

    /**
     * Preview, Gameday and Box build their url from gamePk and ignore url; Tickets and Audio open
     * url as given. Only Promotions uses teamId.
     */
    fun onActionClick(type: ScoreboardActionType, url: String, teamId: String, gamePk: String) {
        when (type) {
            ScoreboardActionType.Preview -> emitNavigationEvent(ScoreboardEvent.OpenWebview(WebviewType.Preview, getGamedayUrlUseCase(gamePk)))
            ScoreboardActionType.Gameday -> emitNavigationEvent(ScoreboardEvent.OpenWebview(WebviewType.Gameday, getGamedayUrlUseCase(gamePk)))
            ScoreboardActionType.Box -> emitNavigationEvent(ScoreboardEvent.OpenWebview(WebviewType.Box, getBoxUrlUseCase(gamePk)))
            ScoreboardActionType.Tickets -> emitNavigationEvent(ScoreboardEvent.OpenWebview(WebviewType.Tickets, url))
            ScoreboardActionType.Audio -> emitNavigationEvent(ScoreboardEvent.OpenWebview(WebviewType.Audio, url))
            ScoreboardActionType.Promotions -> emitNavigationEvent(ScoreboardEvent.OpenGameDetails(teamId, gamePk))
            ScoreboardActionType.TV -> playVideo(gamePk)
        }
    }

    /**
     * The game is looked up by its pk, then played through the same playback path as the other
     * screens; a credentials failure hands the game back so it can play after login.
     */
    private fun playVideo(gamePk: String) {
        // The first game of the first date is played; an empty response throws inside map, which
        // reaches onError and emits the content error. The request runs on io and results arrive
        // on the main thread.
        statsApiService.getGame(gamePk)
            .map { response ->
                response.dates.firstOrNull()?.games?.firstOrNull()
                    ?.let { app.videoPlaybackConverter.convert(it) }
                    ?: throw RuntimeException("Could not Find Video Stream for gamePk $gamePk")
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { game -> playVideo(game) },
                onError = { e ->
                    Timber.logE(TAG, e, e.message ?: "")
                    emitNavigationEvent(ScoreboardEvent.RespondToVideoErrorForContent)
                }
            ).addTo(compositeDisposable)
    }

    private fun playVideo(game: GameVideoEntry) {
        // The token is fetched inside the coroutine before the Rx chain is built; the subscription
        // belongs to compositeDisposable, not to the coroutine.
        viewModelScope.launch {
            val accessToken = userProvider.fetchAccessToken()
            app.videoPlaybackResolver.prepareGameVideoPlayback(
                game,
                accessToken,
                commerceAndMediaManager,
                app.videoPlaybackConverter
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = { playbackData ->
                        emitNavigationEvent(ScoreboardEvent.OpenVideo(game, playbackData))
                    },
                    onError = { e ->
                        Timber.logE(TAG, e, e.message ?: "")
                        when {
                            // Carries the game, so it can be stored with
                            // setPlayVideoAfterLoginIntent and played after sign-in.
                            e is CredentialsError ->
                                emitNavigationEvent(ScoreboardEvent.RespondToVideoErrorForCredentials(game, e))
                            // Only HTTP 401 counts as missing entitlements; other HTTP codes and
                            // all other errors become the content error.
                            e is HttpException && e.code() == 401 ->
                                emitNavigationEvent(ScoreboardEvent.RespondToVideoErrorForEntitlements(e))
                            else -> emitNavigationEvent(ScoreboardEvent.RespondToVideoErrorForContent)
                        }
                    }
                ).addTo(compositeDisposable)
        }
    }
}
