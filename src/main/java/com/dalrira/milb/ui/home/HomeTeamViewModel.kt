/*
 * Backs the home team screen: it follows the user's chosen home team and publishes, through
 * LiveData, that team's scoreboard games, chat and ticketing links, info links, extra menu items
 * and sibling affiliates, along with ad and analytics wrappers. The fragment drives it.
 * onResumeFragment subscribes to home team id changes and launches collectors of the shared
 * refresh event, all inside one refresh job, and onPauseFragment clears those subscriptions, stops
 * polling and cancels that job. A new team id stores selectedTeam and a matching scoreboard
 * adapter, then calls refresh(). The chat, tickets, info, more and affiliate collectors then
 * rebuild their LiveData from selectedTeam, while scoreboard games are fetched with RxJava and
 * polled during live games.
 */
package com.dalrira.milb.ui.home

import android.app.Application
import android.view.ViewGroup
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalrira.milb.R
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logE
import com.dalrira.milb.app.logW
import com.dalrira.milb.data.config.ConfigParamPlaceholder
import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigUtil
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.remote.stats.StatsApiService
import com.dalrira.milb.data.remote.stats.StatsTeamsScheduleResponse
import com.dalrira.milb.domain.game.GameStateProvider
import com.dalrira.milb.domain.home.HomeScreenRefreshStateProvider
import com.dalrira.milb.domain.image.TeamLogoLoader
import com.dalrira.milb.domain.league.LeagueManager
import com.dalrira.milb.domain.paywall.CommerceAndMediaManager
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.reviews.ReviewManagerProvider
import com.dalrira.milb.domain.scoreboard.GetToggleScoreboardRedesignUseCase
import com.dalrira.milb.domain.team.TeamProvider
import com.dalrira.milb.domain.team.data.TeamDomainModel
import com.dalrira.milb.domain.user.UserProvider
import com.dalrira.milb.model.domain.AffiliateModel
import com.dalrira.milb.model.domain.InfoModel
import com.dalrira.milb.model.domain.MoreModel
import com.dalrira.milb.model.epgmodels.PlaybackData
import com.dalrira.milb.model.satisfi.SatisfiTeam
import com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame
import com.dalrira.milb.model.tickets.TicketsTeam
import com.dalrira.milb.ui.epg.GameVideoEntry
import com.dalrira.milb.ui.home.scoreboard.ScoreboardDataAdapter
import com.dalrira.milb.ui.home.scoreboard.TeamApiScoreboardDataAdapter
import com.dalrira.milb.ui.more.ForgeItemTools
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticManager
import com.dalrira.milb.utility.AnalyticState
import com.dalrira.milb.utility.MilbUtilities
import com.dalrira.milb.utility.retrieveTeamMoreData
import com.dalrira.milb.utility.threadLocalJson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.ZonedDateTime
import java.util.Locale
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import timber.log.Timber

/**
 * Most outputs are MutableLiveData updated with postValue, so the update methods can run off the
 * main thread. Every team-dependent method reads the mutable selectedTeam field rather than taking
 * a team argument.
 */
class HomeTeamViewModel(application: Application) : AndroidViewModel(application) {

    private val analyticState: AnalyticState
    private val analyticManager: AnalyticManager
    private var commerceAndMediaManager: CommerceAndMediaManager
    private val leagueManager: LeagueManager
    /**
     * Assigned only in captureTeamSelection, in the same step that sets selectedTeam. Within this
     * class, the null check on selectedTeam in updateScoreboardDataSet therefore also keeps this
     * lateinit from being read before it is set.
     */
    private lateinit var scoreboardDataAdapter: ScoreboardDataAdapter<StatsTeamsScheduleResponse>
    /**
     * These lazy delegates resolve shared services from the application object on first use, not
     * when the view model is built.
     */
    private val configRepository: ConfigRepository by lazy { getApplication<MilbApplication>().configRepository }

    val teamLogoLoader: TeamLogoLoader by lazy { getApplication<MilbApplication>().teamLogoLoader }
    private val statsApiService: StatsApiService
    /**
     * Holds scoreboard and more-items fetches and is cleared only in onCleared, so those requests
     * can still finish while the screen is paused.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds only the home team subscription made on resume, and is cleared on every pause so the
     * next resume can subscribe again without a duplicate.
     */
    private val refreshCompositeDisposable = CompositeDisposable()
    /**
     * Parent job for every refresh-event collector and for refresh() itself. Always read it
     * through getRefreshJob, because a cancelled job cannot start new children.
     */
    private var refreshJob: CompletableJob = Job()

    private val homeRefreshStateProvider: HomeScreenRefreshStateProvider by lazy {
        getApplication<MilbApplication>().homeRefreshStateProvider
    }

    val gameDayUrl: String by lazy { getApplication<MilbApplication>().menuBuilderService.gamedayAudioUrl }

    private val userProvider: UserProvider by lazy { getApplication<MilbApplication>().userProvider }

    private val teamProvider: TeamProvider by lazy { getApplication<MilbApplication>().teamProvider }

    private val profileProvider: ProfileProvider by lazy { getApplication<MilbApplication>().profileProvider }

    private val reviewManagerProvider: ReviewManagerProvider by lazy {
        getApplication<MilbApplication>().reviewManagerProvider
    }

    private val gameStateProvider: GameStateProvider by lazy { getApplication<MilbApplication>().gameStateProvider }

    private val getToggleScoreboardRedesignUseCase: GetToggleScoreboardRedesignUseCase by lazy {
        getApplication<MilbApplication>().getToggleScoreboardRedesignUseCase
    }

    /**
     * A getter rather than a stored value, so the config flag is re-read on each update and a
     * changed flag takes effect on the next refresh.
     */
    private val featureFlagSatisfiEnabled: Boolean
        get() = ConfigValue.FEATURE_FLAG_SATISFI_ENABLED.boolean()

    private val featureFlagTicketingEnabled: Boolean
        get() = ConfigValue.FEATURE_FLAG_MY_TDC_TICKETING_ENABLED.boolean()


    /**
     * Each public LiveData exposes a private mutable backing field. The lists start empty and the
     * URLs start null, so observers get a value before the first load.
     */
    val teamInfoLiveData: LiveData<List<InfoModel>> get() = _teamInfoLiveData
    private val _teamInfoLiveData = MutableLiveData<List<InfoModel>>(emptyList())

    val homeTeam: LiveData<TeamDomainModel> get() = _homeTeam
    private val _homeTeam = MutableLiveData<TeamDomainModel>()

    val scoreboardItems: LiveData<ScoreBoardUiData> get() = _scoreboardItems
    private val _scoreboardItems = MutableLiveData(ScoreBoardUiData.EMPTY)

    val moreItems: LiveData<List<MoreModel>> get() = _moreItems
    private val _moreItems = MutableLiveData<List<MoreModel>>(emptyList())

    val affiliatesItems: LiveData<List<AffiliateModel>> get() = _affiliatesItems
    private val _affiliatesItems = MutableLiveData<List<AffiliateModel>>(emptyList())

    val ticketingUrl: LiveData<String?> get() = _ticketingUrl
    private val _ticketingUrl = MutableLiveData<String?>(null)

    val satisfyUrl: LiveData<String?> get() = _satisfyUrl
    private val _satisfyUrl = MutableLiveData<String?>(null)

    /**
     * Lookup tables read once from bundled JSON assets in init. updateSatisfiChatWithUs and
     * updateMyTickets match these tables against the selected team's numeric id.
     */
    private val satisfiTeams: List<SatisfiTeam>
    private val ticketsTeams: List<TicketsTeam>

    init {
        leagueManager = LeagueManager.getInstance(application)
        analyticManager = getApplication<MilbApplication>().analyticManager
        analyticState = AnalyticState()
        commerceAndMediaManager = CommerceAndMediaManager()
        statsApiService = StatsApiService()

        // If reading the stream returns null, or the JSON decodes to a null list, the let/elvis
        // chain falls back to an empty list, and no team then gets a chat link.
        val satisfyJson = MilbUtilities.readStreamAsString(application.assets.open("teams_satisfi.json"))
        satisfiTeams = satisfyJson?.let { threadLocalJson.get()!!.decodeFromString<List<SatisfiTeam>?>(it) }
            ?: emptyList()

        val ticketsJson = MilbUtilities.readStreamAsString(application.assets.open("teams_tickets.json"))
        ticketsTeams = ticketsJson?.let { threadLocalJson.get()!!.decodeFromString<List<TicketsTeam>?>(it) }
            ?: emptyList()
    }

    companion object {
        private val TAG = HomeTeamViewModel::class.java.simpleName
    }

    /**
     * The hooks run in this order. Each refresh hook launches one collector in the current refresh
     * job, and the home team hook ends every new team id with refresh(). The review flow is
     * triggered on every resume, and the provider decides whether enough visits have passed.
     */
    fun onResumeFragment() {
        hookToHomeTeam()
        hookToScoreboardRefresh()
        hookToChatDataRefresh()
        hookToTicketsDataRefresh()
        hookToInfoDataRefresh()
        hookToMoreDataRefresh()
        hookToAffiliateDataRefresh()
        reviewManagerProvider.triggerReviewFlowIfEnoughVisits()
    }

    /**
     * These three steps undo onResumeFragment: the Rx team subscription is cleared, the poller
     * stops, and cancelling the refresh job stops every refresh-event collector. Without them,
     * each resume would stack another set of collectors.
     */
    fun onPauseFragment() {
        refreshCompositeDisposable.clear()
        cancelPolling()
        this.getRefreshJob().cancel()
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    /**
     * Returns the refresh job, replacing it with a new one if it was cancelled
     */
    private fun getRefreshJob(): kotlinx.coroutines.CompletableJob {
        if (refreshJob.isCancelled) {
            refreshJob = kotlinx.coroutines.Job()
        }
        return refreshJob
    }

    /**
     * Executes job that sends out refresh events
     */
    fun refresh() {
        viewModelScope.launch(getRefreshJob()) {
            homeRefreshStateProvider.refresh()
        }
    }

    fun logout() {
        // Runs on the IO dispatcher. The profile is reset only after logout returns, because the
        // two calls run in order within one coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            userProvider.logout()
            profileProvider.resetOnUserUnauthenticated()
        }
    }

    fun changeHomeTeam(teamId: String) {
        profileProvider.setHomeTeamId(teamId)
    }

    fun setPlayVideoAfterLoginIntent(game: GameVideoEntry) {
        // The game to play is stored until the caller consumes it, typically once login has
        // completed.
        gameToStartAfterLogin = game
    }

    fun consumePlayVideoAfterLoginIntent(): GameVideoEntry? {
        // Returns the stored game and clears it, so a second call returns null and the video
        // starts at most once.
        return gameToStartAfterLogin.also { gameToStartAfterLogin = null }
    }

    fun shouldShowScoreboardRedesign(): Boolean {
        return getToggleScoreboardRedesignUseCase()
    }

    fun isUserLoggedIn(): Boolean {
        return userProvider.currentUser.isAuthenticated
    }

    /** Convenience function to prepare video playback, all params will be extracted from the user and converter.*/
    suspend fun prepareGameVideoPlayback(game: GameVideoEntry): Observable<PlaybackData> {
        val gameVideoApi = getApplication<MilbApplication>().videoPlaybackConverter
        val accessToken = userProvider.fetchAccessToken()
        if (!userProvider.currentUser.isAuthenticated) {
            profileProvider.resetOnUserUnauthenticated()
        }
        return getApplication<MilbApplication>().videoPlaybackResolver.prepareGameVideoPlayback(game, accessToken, commerceAndMediaManager, gameVideoApi)
    }

    private fun hookToHomeTeam() {
        // distinctUntilChanged skips repeated ids and the filter drops empty ones. An id that
        // teamProvider cannot resolve posts no team, but refresh() still runs for the current
        // selectedTeam.
        profileProvider.homeTeamIdObservable
            .distinctUntilChanged()
            .filter { it.isNotEmpty() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    teamProvider.getTeamById(it)?.let { homeTeam ->
                        captureTeamSelection(homeTeam)
                        // postValue is used even though the observer already runs on the main
                        // thread, so the value is delivered on a later main loop pass.
                        _homeTeam.postValue(homeTeam)
                    }
                    refresh()
                },
                onError = { Timber.logE("MilbApplication", it.message ?: "") }
            ).addTo(refreshCompositeDisposable)
    }

    /** If we believe we have switched teams, assign our selected team and invalidate post data */
    private fun captureTeamSelection(selectedTeam: TeamDomainModel) {
        // Runs only when the team id differs, so reselecting the same team keeps its data. On a
        // real switch, the old team's scoreboard and URLs are cleared first so they are never
        // shown under the new team.
        if (this.selectedTeam?.teamId != selectedTeam.teamId) {
            _scoreboardItems.postValue(ScoreBoardUiData.EMPTY)
            _satisfyUrl.postValue(null)
            _ticketingUrl.postValue(null)
            this.selectedTeam = selectedTeam
            // The adapter's lambda captures this selectedTeam, so every game it maps is tied to
            // the team that was current when the adapter was built.
            this.scoreboardDataAdapter = TeamApiScoreboardDataAdapter {
                // Fetch colors and map api object to adapted
                val homeTeamColorUrl = it.teams?.home?.team?.id?.let {
                    // A game with no home or away team id gets an empty color URL instead of
                    // failing, and the same applies to the away side below.
                    teamLogoLoader.constructColorUrl(it.toString())
                } ?: ""

                val awayTeamColorUrl = it.teams?.away?.team?.id?.let {
                    teamLogoLoader.constructColorUrl(it.toString())
                } ?: ""

                ScoreBoardGame.new_(teamProvider, profileProvider, it, selectedTeam.teamId, homeTeamColorUrl, awayTeamColorUrl)
            }
        }
    }

    /** Only for the old scoreboard */
    private fun hookToScoreboardRefresh() {
        // With the redesign turned on, nothing here subscribes. The old scoreboard then gets no
        // refresh-driven reload from this view model.
        if (!shouldShowScoreboardRedesign()) {
            viewModelScope.launch(getRefreshJob()) {
                // A refresh loads anew and moves the carousel to the most relevant game.
                homeRefreshStateProvider.refreshEvent.collect(ScoreboardRefreshCollector(this@HomeTeamViewModel))
            }
        }
    }

    /**
     * wasPolled decides what an error looks like: a polled failure keeps previousGamesList, while
     * any other failure empties the scoreboard. shouldForceSetPosition is passed through to the
     * adapter unchanged.
     */
    fun updateScoreboardDataSet(
        wasPolled: Boolean,
        shouldForceSetPosition: Boolean,
        previousGamesList: List<ScoreBoardGame>
    ) {
        //let's get team. If its null that meam's we don't have info on our team selected
        val team = selectedTeam ?: return
        // Requests the selected team's games for the current date and the configured active season
        // year. The network call runs on the IO scheduler.
        statsApiService.getScoreboardGames(
            team.teamId,
            StatsApiService.dateToParamString(ZonedDateTime.now()),
            ConfigValue.ACTIVE_SEASON_YEAR.string()
        )
            .map { statsApiResponse ->
                val newState = scoreboardDataAdapter.asScoreboardDataSet(statsApiResponse, shouldForceSetPosition)
                // Every mapped game is stored in gameStateProvider under its gamePk before the
                // state is published, so other screens can look up the same game objects.
                newState.items.forEach { gameStateProvider.putGame(it.gamePk, it) }
                newState
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { newState -> _scoreboardItems.postValue(newState) },
                onError = { exception ->
                    Timber.logE(TAG, exception, "error getting scoreboard data ${exception.localizedMessage}")
                    if (wasPolled) {
                        // Example: if a poll fails while three games are shown, the UI keeps those
                        // three games and gets wasPollingError = true, so it need not clear the
                        // carousel.
                        _scoreboardItems.postValue(
                            ScoreBoardUiData.EMPTY.copy(items = previousGamesList, wasPollingError = true)
                        )
                    } else {
                        _scoreboardItems.postValue(ScoreBoardUiData.EMPTY)
                    }
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Non-null only while a poller coroutine is active. Callers use it to avoid starting a second
     * poller.
     */
    private var pollerJob: Job? = null

    /** Only for the old scoreboard */
    fun pollScoreboard(scoreBoardUiData: ScoreBoardUiData) {
        //Only refresh when there is a live gave.
        scoreBoardUiData.items.find { it.isLive }
            ?.let {
                if (pollerJob == null) {
                    // The config value is in seconds. Example: 30 becomes 30,000 ms and starts
                    // polling, while 0 or a negative value starts no poller at all.
                    val pollingIntervalMs = configRepository.longValueFor(ConfigValue.SCOREBOARD_POLLING_INTERVAL) * 1000
                    if (pollingIntervalMs > 0L) {
                        // Launched in viewModelScope, not the refresh job, so only cancelPolling
                        // (also called on pause) or clearing the view model stops it.
                        pollerJob = viewModelScope.launch {
                            homeRefreshStateProvider.poll.collect {
                                // The check uses the scoreBoardUiData passed in when polling
                                // started, not the newest posted state.
                                if (scoreBoardUiData.items.all { !it.isLive }) {
                                    // Initial state holds no more live games, stop loop
                                    cancelPolling()
                                } else {
                                    // Passes true for wasPolled, so a failed poll keeps the
                                    // current games on screen instead of clearing them.
                                    updateScoreboardDataSet(true, false, scoreBoardUiData.items)
                                }
                            }
                        }
                    }
                }
            }
            ?: cancelPolling()
    }

    /**
     * Clearing the reference after cancelling lets the next pollScoreboard call with a live game
     * start a new poller.
     */
    fun cancelPolling() {
        pollerJob?.cancel()
        pollerJob = null
    }

    //endregion Scoreboard

    //region Chat

    private fun hookToChatDataRefresh() {
        // Each refresh event recomputes the chat link from the current selectedTeam.
        this.viewModelScope.launch(this.getRefreshJob()) {
            this@HomeTeamViewModel.homeRefreshStateProvider.refreshEvent.collect {
                updateSatisfiChatWithUs()
            }
        }
    }

    /**
     * With no selected team, nothing is posted and the previous value stays. With the flag off,
     * null is posted, which hides the link.
     */
    fun updateSatisfiChatWithUs() {
        //let's get team. If its null that meam's we don't have info on our team selected
        selectedTeam?.let { team ->
            if (featureFlagSatisfiEnabled) {
                // The team id string is parsed to a Long to match the asset table. A non-numeric
                // id becomes null, so it matches no entry with a numeric teamId, and the posted
                // URL is null.
                val teamId = team.teamId.toLongOrNull()
                val satisfyTeam = satisfiTeams.firstOrNull { it.teamId == teamId }
                val url = satisfyTeam?.let { "https://chat.satis.fi/?pageID=${it.satisfiId}" }
                _satisfyUrl.postValue(url)
            } else {
                _satisfyUrl.postValue(null)
            }
        }
    }

    //endregion Chat

    //region Tickets

    private fun hookToTicketsDataRefresh() {
        // Each refresh event recomputes the ticketing link from the current selectedTeam.
        this.viewModelScope.launch(this.getRefreshJob()) {
            this@HomeTeamViewModel.homeRefreshStateProvider.refreshEvent.collect {
                updateMyTickets()
            }
        }
    }

    /**
     * Follows the same rules as updateSatisfiChatWithUs: no team leaves the value unchanged, the
     * flag off posts null, and a team missing from the asset table posts null.
     */
    fun updateMyTickets() {
        //let's get team. If its null that meam's we don't have info on our team selected
        selectedTeam?.let { team ->
            if (featureFlagTicketingEnabled) {
                val teamId = team.teamId.toLongOrNull()
                val ticketsTeam = ticketsTeams.firstOrNull { it.teamId == teamId }
                val url = ticketsTeam?.ticketsURL
                // This value also decides the chat button's analytics position in
                // trackHomeTeamSatisfiClickAction.
                _ticketingUrl.postValue(url)
            } else {
                _ticketingUrl.postValue(null)
            }
        }
    }

    //endregion Tickets

    //region Info Items

    private fun hookToInfoDataRefresh() {
        // Each refresh event rebuilds the four info links from config templates.
        this.viewModelScope.launch(this.getRefreshJob()) {
            this@HomeTeamViewModel.homeRefreshStateProvider.refreshEvent.collect {
                updateInfoItems()
            }
        }
    }

    fun updateInfoItems() {
        val infoItems = this.buildInfoItems()
        this._teamInfoLiveData.postValue(infoItems)
    }

    /**
     * Returns an empty list when no team is selected. Otherwise it always returns the same four
     * entries, in the same order, with their URLs filled from config.
     */
    private fun buildInfoItems(): List<InfoModel> {
        val team: TeamDomainModel? = selectedTeam
        if (team == null) {
            return emptyList()
        }
        val urlParam = team.urlParam
        val teamId = team.teamId
        val rosterUrl: String = ConfigValue.TEAM_ROSTER_URL.string()
        // Roster and transactions templates take the team's urlParam, while stats and standings
        // take the team id.
        val myRosterUrl: String = format(rosterUrl, mapOf(ConfigParamPlaceholder.TEAM_CITY to urlParam))
        val statsUrl: String = format(ConfigValue.TEAM_STATS_URL.string(), mapOf(ConfigParamPlaceholder.TEAM_ID to teamId))
        val transactionsUrl: String =
            format(ConfigValue.MILB_TEAM_TRANSACTIONS_URL.string(), mapOf(ConfigParamPlaceholder.MILB_APP_TEAM_URL_PARAMETER to urlParam))
        val myStandingsUrl: String = format(ConfigValue.TEAM_STANDINGS_URL.string(), mapOf(ConfigParamPlaceholder.TEAM_ID to teamId))

        val allItems = listOf(
            InfoModel("Roster", myRosterUrl, R.drawable.ic_roster),
            InfoModel("Stats", statsUrl, R.drawable.ic_stats),
            InfoModel("Transactions", transactionsUrl, R.drawable.ic_transactions),
            InfoModel("Standings", myStandingsUrl, R.drawable.ic_standings)
        )
        return allItems
    }

    /**
     * Null parameter values become empty strings before substitution. Example: a null urlParam
     * leaves its placeholder replaced by nothing rather than by the word null.
     */
    private fun format(template: String, parameters: Map<ConfigParamPlaceholder, String?>): String {
        return ConfigUtil.replacePlaceholdersWithValues(parameters.mapValues { it.value.orEmpty() }, template)
    }

    //endregion Info Items

    //region More Items

    private fun hookToMoreDataRefresh() {
        // Each refresh event starts a new fetch of the extra menu items.
        this.viewModelScope.launch(this.getRefreshJob()) {
            this@HomeTeamViewModel.homeRefreshStateProvider.refreshEvent.collect {
                updateMore()
            }
        }
    }

    /**
     * Every call adds another subscription to compositeDisposable, which pause does not clear. On
     * error the list is emptied rather than left stale.
     */
    fun updateMore() {
        selectedTeam?.let { last ->
            compositeDisposable.add(
                retrieveTeamMoreData(last.urlParam)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onNext = { newMoreItems ->
                            val moreItems = ForgeItemTools.teamTabMoreCollection(newMoreItems)
                                .map { MoreModel(it.title, it.url) }
                            this._moreItems.postValue(moreItems)
                        },
                        onError = {
                            Timber.logW(TAG, it, "retrieveForgeMore::${it.message ?: ""}")
                            this._moreItems.postValue(emptyList())
                        }
                    )
            )

        }
    }

    //endregion More Items

    //region Affiliate Items

    fun getMajorAffiliateTeam(): TeamDomainModel? {
        // With no parent team, an empty id is passed to getTeamById rather than skipping the
        // lookup.
        val teamId = selectedTeam?.parentTeam?.teamId.orEmpty()
        return teamProvider.getTeamById(teamId)
    }

    /**
     * Each refresh event recomputes the sibling affiliates list.
     */
    private fun hookToAffiliateDataRefresh() {
        this.viewModelScope.launch(this.getRefreshJob()) {
            this@HomeTeamViewModel.homeRefreshStateProvider.refreshEvent.collect {
                updateAffiliates()
            }
        }
    }

    /**
     * Lists the other minor league affiliates of the selected team's parent club. The selected
     * team is filtered out by id. When the parent cannot be resolved, an empty list is posted.
     */
    fun updateAffiliates() {
        val selected = selectedTeam ?: return
        val majorTeam = getMajorAffiliateTeam()
        val affiliateItems = majorTeam?.let {
            teamProvider.getAllMlbTeamMinorAffiliates(majorTeam)
                .filter { it.teamId != selected.teamId }
                .map {
                    // The link path is the club name lowercased with the device's default locale,
                    // and the league name comes from LeagueManager by league id.
                    AffiliateModel(
                        remoteUrl = "https://www.minor-teams.example/${it.clubName.lowercase(Locale.getDefault())}",
                        teamId = it.teamId,
                        primaryColor = it.colorCode,
                        nameDisplayShort = it.clubNameShort,
                        fieldName = it.field,
                        clubCommonName = it.clubName,
                        className = leagueManager.getLeagueName(it.leagueId)
                    )
                }
        } ?: emptyList()

        _affiliatesItems.postValue(affiliateItems)
    }

    //endregion Affiliate Items

    //region Ads Wrappers

    fun showInlineBanner(parent: ViewGroup, width: Int?) {
        // Banners are shown only when a team is selected, because the team id is passed to the ad
        // handler. A null adsHandler makes every wrapper here do nothing.
        selectedTeam?.let { team ->
            getApplication<MilbApplication>().adsHandler?.showHomeInlineBannerAd(parent, team.teamId, width)
        }
    }

    fun showAnchoredBanner(parent: ViewGroup, width: Int?) {
        selectedTeam?.let { team ->
            getApplication<MilbApplication>().adsHandler?.showHomeAnchoredBannerAd(parent, team.teamId, width)
        }
    }

    fun pauseAds(parent: ViewGroup) {
        getApplication<MilbApplication>().adsHandler?.pauseAds(parent)
    }

    fun resumeAds(parent: ViewGroup) {
        getApplication<MilbApplication>().adsHandler?.resumeAds(parent)
    }

    fun destroyAds(parent: ViewGroup) {
        getApplication<MilbApplication>().adsHandler?.destroyAds(parent)
    }

    //endregion Ads Wrappers

    //region Analytics

    fun trackState(selectedTeam: TeamDomainModel) {
        // All calls reuse one AnalyticState instance and overwrite its fields, so each call fully
        // replaces the previous page values.
        val pageName = "milb first pitch : team page : ${selectedTeam.clubFullName}"
        analyticState.apply {
            this.pageName = pageName
            pageType = "team page"
            pageSubType = selectedTeam.clubFullName
            teamId = selectedTeam.teamId
            clubName = selectedTeam.clubFullName
        }
        analyticManager.trackState(pageName, analyticState)
    }

    /**
     * Each track method builds its action name from lowercased names, and the same string is
     * passed both as the call argument and inside the AnalyticAction.
     */
    fun trackInfoItemAction(url: String, infoItemLabel: String, infoItemIndex: Int, clubCommonName: String, clubFullName: String, teamID: String) {
        val actionName = "milb first pitch : team page : ${clubFullName.lowercase()} : team info : ${infoItemLabel.lowercase()} click"
        analyticManager.trackAction(actionName, AnalyticAction().apply {
            this.actionName = actionName
            this.actionTitle = infoItemLabel
            actionElementTargetUrl = url
            actionIndex = infoItemIndex.toString()
            actionElementLinkText = "${clubCommonName.lowercase()} info"
            this.clubName = clubFullName
            this.teamId = teamID
        })
    }

    fun trackMoreItemAction(url: String, moreItemLabel: String, moreItemIndex: Int, clubFullName: String, teamID: String) {
        val actionName = "milb first pitch : team page : ${clubFullName.lowercase()} : more : ${moreItemLabel.lowercase()} click"
        analyticManager.trackAction(actionName, AnalyticAction().apply {
            this.actionName = actionName
            this.actionTitle = moreItemLabel
            actionElementTargetUrl = url
            actionIndex = moreItemIndex.toString()
            actionElementLinkText = "more"
            this.clubName = clubFullName
            this.teamId = teamID
        })
    }

    /**
     * The action title is the clicked team's full name looked up by id, which is null if that id
     * is unknown.
     */
    fun trackAffiliatesItemAction(sectionHeader: String, currentSelectedTeamName: String, teamIdClicked: String, affiliateItemIndex: Int, currentSelectedTeamID: String) {

        val actionName = "milb first pitch : team page : ${currentSelectedTeamName.lowercase()} : ${sectionHeader.lowercase()} : team click"
        analyticManager.trackAction(actionName, AnalyticAction().apply {
            this.actionName = actionName
            this.actionTitle = teamProvider.getTeamById(teamIdClicked)?.clubFullName
            actionIndex = affiliateItemIndex.toString()
            actionElementLinkText = sectionHeader
            this.clubName = currentSelectedTeamName
            this.teamId = currentSelectedTeamID
        })
    }

    fun trackScoreboardGameSelectAction(gameHeader: String, gameIndex: Int, clubFullName: String, teamID: String, gameMatchup: String) {
        val actionName = "milb first pitch : team page : ${clubFullName.lowercase()} : scoreboard : game select click"
        analyticManager.trackAction(actionName, AnalyticAction().apply {
            this.actionName = actionName
            this.actionTitle = gameHeader
            actionIndex = gameIndex.toString()
            actionElementLinkText = "scoreboard"
            this.clubName = clubFullName
            this.teamId = teamID
            this.gameMatchup = gameMatchup
        })

    }

    /**
     * Unlike the other trackers, this one sends fixed index and section values and sets no club or
     * team fields.
     */
    fun trackScoreboardScheduleAction(url: String, clubFullName: String) {
        val actionName = "milb first pitch : team page : ${clubFullName.lowercase()} : scoreboard : schedule click"
        analyticManager.trackAction(actionName, AnalyticAction().apply {
            this.actionName = actionName
            this.actionTitle = "schedule icon"
            actionElementTargetUrl = url
            actionIndex = "5"
            actionElementSectionIndex = "0"
            actionElementLinkText = "scoreboard"
        })
    }

    fun trackHomeTeamPickerClickAction(clubFullName: String, teamID: String) {
        val actionName = "milb first pitch : team page : ${clubFullName.lowercase()} : team picker"
        analyticManager.trackAction(actionName, AnalyticAction().apply {
            this.actionName = actionName
            this.actionTitle = clubFullName
            actionIndex = "0"
            this.clubName = clubFullName
            this.teamId = teamID
        })
    }

    fun trackHomeTeamMilbTvClickAction(clubFullName: String, teamID: String) {
        val actionName = "milb first pitch : team page : ${clubFullName.lowercase()} : milb.tv click"
        analyticManager.trackAction(actionName, AnalyticAction().apply {
            this.actionName = actionName
            this.actionTitle = "video icon"
            actionIndex = "0"
            this.clubName = clubFullName
            this.teamId = teamID
        })
    }

    fun trackHomeTeamAudioClickAction(clubFullName: String, teamID: String) {
        val actionName = "milb first pitch : team page : ${clubFullName.lowercase()} : gameday audio click"
        analyticManager.trackAction(actionName, AnalyticAction().apply {
            this.actionName = actionName
            this.actionTitle = "audio icon"
            actionIndex = "0"
            this.clubName = clubFullName
            this.teamId = teamID
        })
    }

    /**
     * Nothing is tracked without a selected team or a URL. A null button name falls back to a
     * default label, and this button always reports position 0.
     */
    fun trackHomeTeamMyTicketsClickAction(buttonName: String?, url: String?) {
        selectedTeam?.let { team ->
            url?.let {
                val cleanButtonName = buttonName?.lowercase() ?: "my tickets"
                trackHomeTeamCustomButtonClickAction(team, cleanButtonName, "0", url)
            }
        }
    }

    fun trackHomeTeamSatisfiClickAction(buttonName: String?, url: String) {
        //for position 1 We will look if there is ana ctive My Tickets btn at position 0. If it is, we'll sat atisfi is at position 1. If not this spot will be 0.
        selectedTeam?.let {
            // Example: when a ticketing URL is posted, the tickets button holds position 0, so
            // chat reports 1. Otherwise chat reports 0.
            val buttonPosition = if (!isMyTicketsButtonVisible()) "0" else "1"
            val cleanButtonName = buttonName?.lowercase() ?: "chat with us"

            trackHomeTeamCustomButtonClickAction(it, cleanButtonName, buttonPosition, url)
        }
    }

    private fun isMyTicketsButtonVisible(): Boolean {
        // True whenever the last posted ticketing URL is non-null, since the field was created
        // with an initial null value.
        return _ticketingUrl.isInitialized && _ticketingUrl.value != null
    }

    /**
     * Shared by the tickets and chat trackers. Both report the same section index and differ only
     * in name, position and URL.
     */
    private fun trackHomeTeamCustomButtonClickAction(team: TeamDomainModel, buttonName: String, buttonIndex: String, url: String) {
        val actionName = "milb first pitch : team page : ${team.clubFullName.lowercase()} : $buttonName click"
        analyticManager.trackAction(actionName, AnalyticAction().apply {
            this.actionName = actionName
            this.actionTitle = buttonName
            actionElementTargetUrl = url
            actionIndex = buttonIndex
            actionElementSectionIndex = "3"
            this.clubName = team.clubFullName
            this.teamId = team.teamId
        })
    }
    //endregion Analytics

    //region Misc

    data class ScoreBoardUiData(
        val items: List<ScoreBoardGame> = emptyList(),
        val shouldForceSetPosition: Boolean = false,
        val positionToSet: Int = 0,
        val wasPollingError: Boolean = false
    ) {
        companion object {
            /**
             * A single shared default instance. It is posted to clear the scoreboard and serves as
             * the base copied for polling errors.
             */
            val EMPTY = ScoreBoardUiData()
        }
    }

    /**
     * Written by captureTeamSelection and read by every update, ad and analytics method. While it
     * is null, those methods post nothing or post empty data.
     */
    var selectedTeam: TeamDomainModel? = null
    /**
     * Holds at most one pending game, and setPlayVideoAfterLoginIntent overwrites any earlier one.
     */
    private var gameToStartAfterLogin: GameVideoEntry? = null

    //endregion Misc

}
