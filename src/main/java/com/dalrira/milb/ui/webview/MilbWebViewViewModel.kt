/*
 * Builds and holds the state of a web view screen. initializeWithArguments publishes Loading, then
 * a coroutine looks up the home team, turns the comma-separated tab names into tabs, adds visitor
 * info to every URL and publishes a Content state. When the screen title matches the news bottom
 * tab, it subscribes to the news team id stream and rebuilds the title prefix, team and tabs each
 * time that id changes. The three track methods share one page-name builder and one AnalyticState,
 * and add team fields only when the team button is shown. Review prompts fire on resume or on view
 * destruction, depending on the tab and the starting URL.
 */
package com.dalrira.milb.ui.webview

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.adobe.marketing.mobile.Identity
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logE
import com.dalrira.milb.domain.team.data.TeamDomainModel
import com.dalrira.milb.domain.webview.WebViewTab
import com.dalrira.milb.domain.webview.WebViewTabType
import com.dalrira.milb.ui.components.bottombar.BottomNavTab
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume

class MilbWebViewViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * Used in place of the argument tabs whenever the news team changes, split on commas the
         * same way.
         */
        private const val NEWS_TABS_DEFAULT = "News,Highlights"
        private const val ANALYTICS_PREFIX = "milb first pitch"
        private const val ANALYTICS_DEFAULT_TEAM = "milb"
        private const val ANALYTICS_VIDEO_CLICK = "milb.tv click"
        private const val ANALYTICS_ICON_VIDEO = "video icon"
        private const val ANALYTICS_ICON_VIDEO_INDEX = "0"
        private const val ANALYTICS_AUDIO_CLICK = "gameday audio click"
        private const val ANALYTICS_ICON_AUDIO = "audio icon"
        private const val ANALYTICS_ICON_AUDIO_INDEX = "1"
        private const val MILB_TEXT = "MiLB"
    }

    /**
     * Loading is published on every initializeWithArguments call, and Content replaces it once
     * preparation finishes. Later news team updates copy the current Content instead of building a
     * new one.
     */
    sealed interface State {
        object Loading : State

        data class Content(
            val canClose: Boolean,
            val showActionBar: Boolean,
            val showBackButton: Boolean,
            val url: String,
            val gameDayUrl: String,
            val titlePrefix: String,
            val title: String,
            val selectedTeam: TeamDomainModel?,
            val showTeamButton: Boolean,
            val showTeamIcon: Boolean,
            val showTvButton: Boolean,
            val showAudioButton: Boolean,
            val isFromDeeplink: Boolean,
            val tabs: List<WebViewTab>,
        ) : State
    }


    private val _state = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> get() = _state

    /**
     * Set once per preparation by updateWithURL from the starting URL, and read in onDestroyView.
     */
    private var shouldTriggerReviewFlow = false
    /**
     * Written at the end of prepareInitialState. It is null for deep links or when the title
     * matches no bottom tab.
     */
    var selectedBottomNavigationTab: BottomNavTab? = null
    /**
     * Copies Content.showTeamButton. It decides whether page names end with a team name and
     * whether team fields are filled in on analytics.
     */
    private var shouldTrackTeamState = false
    /**
     * Holds only the news team subscription. It is cleared before each new subscription and
     * disposed in onCleared.
     */
    private val compositeDisposable = CompositeDisposable()

    private val teamProvider by lazy {
        (this.getApplication<Application>() as MilbApplication).teamProvider
    }

    private val profileProvider by lazy {
        (this.getApplication<Application>() as MilbApplication).profileProvider
    }

    private val menuBuilderService by lazy {
        (this.getApplication<Application>() as MilbApplication).menuBuilderService
    }

    private val reviewManagerProvider by lazy {
        (this.getApplication<Application>() as MilbApplication).reviewManagerProvider
    }

    private val getWebViewTabUseCase by lazy {
        (this.getApplication<Application>() as MilbApplication).getWebViewTabUseCase
    }
    private val analyticState = AnalyticState()
    /**
     * Unlike the lazy providers, this is read during construction, so the cast to MilbApplication
     * happens as soon as the view model is created.
     */
    private val analyticManager =
        (this.getApplication<Application>() as MilbApplication).analyticManager

    val teamLogoLoader by lazy {
        (this.getApplication<Application>() as MilbApplication).teamLogoLoader
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * Each call resets to Loading and launches a new preparation without cancelling earlier ones,
     * so the one that finishes last sets the state.
     */
    fun initializeWithArguments(args: MilbWebViewFragmentArgs) {
        _state.value = State.Loading
        viewModelScope.launch {
            prepareInitialState(args)
        }

    }

    /**
     * Only on the news tab and only when the profile has no favourite or followed teams; the
     * provider decides whether there have been enough visits.
     */
    fun onResumeFragment() {
        if (selectedBottomNavigationTab == BottomNavTab.NEWS && profileProvider.favouriteAndFollowedTeamIds.isEmpty()) {
            reviewManagerProvider.triggerReviewFlowIfEnoughVisits()
        }
    }

    /**
     * True only when the starting URL matched one of the patterns checked in updateWithURL.
     */
    fun onDestroyView() {
        if (shouldTriggerReviewFlow) {
            reviewManagerProvider.triggerReviewFlow()
        }
    }

    private suspend fun appendVisitorInfoForOption(option: WebViewTab): WebViewTab {
        return option.copy(url = appendVisitorInfoForUri(option.url))
    }

    /**
     * Turns the callback-based Identity.appendVisitorInfoForURL into a suspend call, so the caller
     * waits until the callback hands back the string.
     */
    private suspend fun appendVisitorInfoForUri(uri: String): String {
        return suspendCancellableCoroutine { continuation ->
            Identity.appendVisitorInfoForURL(uri) {
                continuation.resume(it as String)
            }
        }
    }

    /**
     * The team is fetched first because its urlParam feeds every tab lookup. Tabs that come back
     * with type Default are dropped before visitor info is added. For example, "News,Highlights"
     * gives two lookups, and if one returns Default, only one tab remains.
     */
    private suspend fun prepareInitialState(args: MilbWebViewFragmentArgs) {
        val team = teamProvider.getTeamById(profileProvider.homeTeamId)

        val tabs = args.tabs.split(",")
            .map { getWebViewTab(it, team?.urlParam) }
            .filter { it.type != WebViewTabType.Default }
            .map { appendVisitorInfoForOption(it) }

        val content = State.Content(
            canClose = args.canClose,
            showActionBar = args.showActionBar,
            showBackButton = args.showBackButton,
            url = appendVisitorInfoForUri(args.url),
            gameDayUrl = menuBuilderService.gamedayAudioUrl,
            titlePrefix = "",
            title = args.title,
            selectedTeam = team,
            showTeamButton = args.showTeamButton,
            showTeamIcon = args.showTeamIcon,
            showTvButton = args.showTvButton,
            showAudioButton = args.showAudioButton,
            isFromDeeplink = args.isFromDeepLink,
            tabs = tabs,
        )

        // Set before the state is published, so tracking calls made in response to the new Content
        // already see the right value.
        shouldTrackTeamState = content.showTeamButton

        // Checks the URL after visitor info has been added, not the raw argument.
        updateWithURL(content.url)
        _state.value = content

        // Compares args.title with each bottom tab's localised title in order, and the first match
        // wins. A title equal to the NEWS title selects NEWS and starts the subscription below.
        val selectedBottomNavigationTab = if (args.isFromDeepLink) {
            null
        } else {
            val context = getApplication<Application>().applicationContext

            when {
                args.title == BottomNavTab.HOME.getTitleValue(context) -> BottomNavTab.HOME
                args.title == BottomNavTab.NEWS.getTitleValue(context) -> BottomNavTab.NEWS
                args.title == BottomNavTab.STANDINGS.getTitleValue(context) -> BottomNavTab.STANDINGS
                args.title == BottomNavTab.SCORE.getTitleValue(context) -> BottomNavTab.SCORE
                args.title == BottomNavTab.STATS.getTitleValue(context) -> BottomNavTab.STATS
                args.title == BottomNavTab.MORE.getTitleValue(context) -> BottomNavTab.MORE
                else -> null
            }
        }

        this.selectedBottomNavigationTab = selectedBottomNavigationTab

        // clear disposes the old subscription but keeps the composite usable for the new one;
        // dispose in onCleared would not.
        compositeDisposable.clear()
        if (selectedBottomNavigationTab == BottomNavTab.NEWS) {
            // distinctUntilChanged ignores a repeated team id, so the same id does not rebuild the
            // tabs twice. Values reach the coroutine on the main thread, where LiveData.value may
            // be set.
            profileProvider.newsTeamIdObservable
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    Timber.logE("MilbApplication", it.message.orEmpty())
                }, onNext = {
                    viewModelScope.launch {
                        updateContentOnNewsTeamChanged(it)
                    }
                }).addTo(compositeDisposable)
        }
    }

    private fun updateWithURL(url: String) {
        shouldTriggerReviewFlow =
            url.contains("https://www.velvebex.com/app-firstpitch/gameday/") || url.contains("https://chat.satis.fi/?pageID=")
    }

    /**
     * Returns without a change while the state is not Content, so an id that arrives during
     * Loading is dropped. A null team gives the MILB_TEXT prefix and tab lookups with a null
     * urlParam.
     */
    private suspend fun updateContentOnNewsTeamChanged(teamId: String) {
        val currentState = _state.value as? State.Content ?: return
        val team = teamProvider.getTeamById(teamId)
        val titlePrefix = team?.teamName ?: MILB_TEXT
        val tabs = NEWS_TABS_DEFAULT.split(",")
            .map { getWebViewTab(it, team?.urlParam) }
            .filter { it.type != WebViewTabType.Default }
            .map { appendVisitorInfoForOption(it) }
        val updatedState = currentState.copy(
            titlePrefix = titlePrefix,
            selectedTeam = team,
            tabs = tabs,
        )
        _state.value = updatedState
    }

    /**
     * Nothing is sent when both title and tabName are empty. pageType falls back to tabName and
     * pageSubType falls back to title. analyticState is one instance reused by every track method,
     * and each call overwrites its page fields.
     */
    fun trackState(title: String, tabName: String, selectedTeam: TeamDomainModel?) {
        if (title.isEmpty() && tabName.isEmpty()) return
        val pageName = getPageNameBuilder(title, tabName, selectedTeam).toString()
        analyticState.pageName = pageName
        analyticState.pageType = title.ifEmpty { tabName }
        analyticState.pageSubType = tabName.ifEmpty { title }
        if (shouldTrackTeamState) {
            analyticState.viewType = getSelectedTeamWithDefault(selectedTeam)
            analyticState.teamId = selectedTeam?.teamId
            analyticState.clubName = selectedTeam?.clubFullName
        }
        analyticManager.trackState(pageName, analyticState)
    }

    /**
     * Uses the trackState page name plus the video click suffix. With title "News", tab
     * "Highlights" and the team button hidden, it gives "milb first pitch : news : highlights :
     * milb.tv click". A new AnalyticAction is built on each call with index "0".
     */
    fun trackEpgIconClickAction(
        title: String,
        tabName: String,
        selectedTeam: TeamDomainModel?
    ) {
        if (title.isEmpty() && tabName.isEmpty()) return
        val pageName =
            getPageNameBuilder(title, tabName, selectedTeam).append(" : $ANALYTICS_VIDEO_CLICK")
                .toString()
        analyticState.pageName = pageName
        analyticState.pageType = title.ifEmpty { tabName }
        analyticState.pageSubType = tabName.ifEmpty { title }

        val analyticAction = AnalyticAction()
        analyticAction.actionName = pageName
        analyticAction.actionTitle = ANALYTICS_ICON_VIDEO
        analyticAction.actionIndex = ANALYTICS_ICON_VIDEO_INDEX
        if (shouldTrackTeamState) {
            analyticAction.teamId = selectedTeam?.teamId
            analyticAction.clubName = selectedTeam?.clubFullName
        }
        analyticManager.trackAction(pageName, analyticAction)
    }

    /**
     * Same steps as trackEpgIconClickAction, but with the audio suffix, the audio icon title and
     * index "1".
     */
    fun trackGameDayAudioIconClickAction(
        title: String,
        tabName: String,
        selectedTeam: TeamDomainModel?
    ) {
        if (title.isEmpty() && tabName.isEmpty()) return
        val pageName =
            getPageNameBuilder(title, tabName, selectedTeam).append(" : $ANALYTICS_AUDIO_CLICK")
                .toString()
        analyticState.pageName = pageName
        analyticState.pageType = title.ifEmpty { tabName }
        analyticState.pageSubType = tabName.ifEmpty { title }

        val analyticAction = AnalyticAction()
        analyticAction.actionName = pageName
        analyticAction.actionTitle = ANALYTICS_ICON_AUDIO
        analyticAction.actionIndex = ANALYTICS_ICON_AUDIO_INDEX
        if (shouldTrackTeamState) {
            analyticAction.teamId = selectedTeam?.teamId
            analyticAction.clubName = selectedTeam?.clubFullName
        }
        analyticManager.trackAction(pageName, analyticAction)
    }

    /**
     * Public, and also used by both tab-building paths in this view model.
     */
    fun getWebViewTab(name: String, urlParam: String?): WebViewTab {
        return getWebViewTabUseCase(name, urlParam)
    }


    /**
     * Returns the builder so callers can append an action suffix. For example, "Scores", "" and a
     * null team with team tracking on give "milb first pitch : scores : milb". Empty parts are
     * skipped, not written as blank segments.
     */
    private fun getPageNameBuilder(
        pageName: String,
        pageSubName: String,
        team: TeamDomainModel?
    ): StringBuilder {
        val newPageName = StringBuilder(ANALYTICS_PREFIX)
        if (pageName.isNotEmpty()) newPageName.append(" : ${pageName.lowercase()}")
        if (pageSubName.isNotEmpty()) newPageName.append(" : ${pageSubName.lowercase()}")
        if (shouldTrackTeamState) newPageName.append(" : ${getSelectedTeamWithDefault(team)}")
        return newPageName
    }

    /**
     * Falls back to ANALYTICS_DEFAULT_TEAM when the chain yields null, for example when no team is
     * selected.
     */
    private fun getSelectedTeamWithDefault(team: TeamDomainModel?): String {
        return team?.clubFullName ?: ANALYTICS_DEFAULT_TEAM
    }
}
