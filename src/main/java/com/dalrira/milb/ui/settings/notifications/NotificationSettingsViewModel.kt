/*
 * Builds the notification settings screen from five reactive sources and turns the user's switch
 * changes into subscribe and unsubscribe calls on the notifications provider. The init block
 * combines the push flag, the enabled channels, the supported general channels, the favourite team
 * id and the followed team ids, and rebuilds a State through updateScreenState on each emission.
 * Toggles enter through toggleNotificationSetting, which routes by tag to the system, general or
 * team handler. Those handlers change provider state, which flows back through the combined stream
 * as a new screen state. The single subscription lives in compositeDisposable until onCleared.
 */
package com.dalrira.milb.ui.settings.notifications

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logE
import com.dalrira.milb.data.local.sharedprefs.AppPreferences
import com.dalrira.milb.domain.image.TeamLogoLoader
import com.dalrira.milb.domain.notifications.NotificationsProvider
import com.dalrira.milb.domain.notifications.data.NotificationChannelDomainMapper
import com.dalrira.milb.domain.notifications.data.NotificationChannelDomainModel
import com.dalrira.milb.domain.notifications.data.NotificationChannelType
import com.dalrira.milb.domain.notifications.data.NotificationGroupType
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.team.TeamProvider
import com.dalrira.milb.domain.team.data.TeamDomainModel
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticManager
import com.dalrira.milb.utility.AnalyticState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class NotificationSettingsViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "NotificationSettingsViewModel"
        private const val APP_SETTINGS_TAG = "android.settings.APP_NOTIFICATION_SETTINGS"
        private const val APP_PACKAGE_TAG = "android.provider.extra.APP_PACKAGE"

        /**
         * Sentinel tag for the system-level switch, checked in toggleNotificationSetting before
         * any tag is handed to the channel mapper for parsing.
         */
        private const val SYSTEM_TAG= "system_tag"
    }

    /**
     * Screen states posted to `state`: SystemDisabled when push is off, Default otherwise, and
     * NavigateBack only from onBack.
     */
    sealed interface State {
        object Loading: State
        object NavigateBack: State
        data class SystemDisabled(val systemTag: String) : State
        data class Default(
            val systemTag: String,
            val generalStates: List<GeneralState>,
            val teamStates: List<TeamState>)
            : State
    }

    data class GeneralState(
        val channelType: NotificationChannelType,
        val tag: String,
        val isEnabled: Boolean)

    /**
     * The tag is always built with TEAM_GAME_START for the team, and isEnabled is true when any
     * enabled team-group channel carries this team's id.
     */
    data class TeamState(
        val team: TeamDomainModel,
        val tag: String,
        val isFavourite: Boolean,
        val isEnabled: Boolean)

    /**
     * Lazy delegates resolve on first access; init reads notificationsProvider and
     * profileProvider, so those two are resolved at construction.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }
    private val profileProvider: ProfileProvider by lazy { getApplication<MilbApplication>().profileProvider }
    private val teamProvider: TeamProvider by lazy { getApplication<MilbApplication>().teamProvider }
    private val notificationsProvider: NotificationsProvider by lazy { getApplication<MilbApplication>().notificationsProvider }
    private val analyticManager: AnalyticManager by lazy { getApplication<MilbApplication>().analyticManager }
    private val analyticState: AnalyticState by lazy { AnalyticState() }

    val teamLogoLoader: TeamLogoLoader by lazy { getApplication<MilbApplication>().teamLogoLoader }

    /**
     * postValue is used on this LiveData because updateScreenState runs on whatever thread the
     * sources emit on; if several values are posted before the main thread runs, only the last is
     * delivered.
     */
    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state

    init {

        // combineLatest emits nothing until all five sources have emitted at least once, then
        // recomputes on any change. The combiner returns Unit, so the work is the posting side
        // effect. An error is logged and ends the stream, after which no more states are posted.
        Observable.combineLatest(
            notificationsProvider.arePushNotificationsEnabled,
            notificationsProvider.enabledNotificationChannels,
            notificationsProvider.supportedGeneralNotificationChannels,
            profileProvider.currentlySelectedFavoriteTeamIdObservable,
            profileProvider.currentlySelectedFollowedTeamIdsObservable,
        ) { isSystemEnabled,
            enabledTags,
            supportedChannels,
            favouriteTeamId,
            followedTeamIds ->
            updateScreenState(isSystemEnabled, enabledTags, supportedChannels, favouriteTeamId, followedTeamIds)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    Timber.logE(TAG, it, it.message ?: "")
                }
            ).addTo(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops the provider streams from calling updateScreenState after the view
        // model is gone.
        compositeDisposable.clear()
    }

    /**
     * Only sends the page-view analytics; screen content comes from the subscription started in
     * init.
     */
    fun onCreated() {
        trackState()
    }

    /**
     * Rebuilds channel models for the editorial channel (empty team id) and, when a favourite team
     * is set, one per TEAM-group channel type for that team. For example, a favourite "123" with
     * three team types gives four models. Followed teams are not included.
     */
    fun onResumed() {
        //Make sure news preference has not been broken
        val updatedState = mutableListOf<NotificationChannelDomainModel>()
        updatedState.add(NotificationChannelDomainMapper.map(
            NotificationChannelDomainMapper.prepareChannelTag("", NotificationChannelType.EDITORIAL_CHANNEL)))

        val favouriteTeamId = profileProvider.currentlySelectedFavoriteTeamId
        if(favouriteTeamId.isNotBlank()){
            //Make sure all team preferences have not been broken
            val types = notificationsProvider.getChannelTypesInGroup(NotificationGroupType.TEAM)
            for(type in types){
                updatedState.add(NotificationChannelDomainMapper.map(NotificationChannelDomainMapper.prepareChannelTag(favouriteTeamId, type)))
            }
        }

        //Update the state to reflect latest preferences
        notificationsProvider.updateNotificationState(updatedState)
    }

    fun onBack() {
        // Saving and syncing happens before the back state is posted, so changes are handed to the
        // provider before the screen leaves.
        notificationsProvider.saveAndSync()
        _state.postValue(State.NavigateBack)
    }

    fun willGoToSettings() {
        // Called before the user is sent to system settings; it passes false, unlike the
        // no-argument call in toggleSystemNotificationSetting.
        notificationsProvider.enablePushNotifications(false)
    }

    /**
     * index is used only for analytics, and showSettingsDialog is invoked only on the system
     * branch.
     */
    fun toggleNotificationSetting(
        isEnabled: Boolean,
        tag: String,
        index: Int,
        showSettingsDialog: (Intent) -> Unit
    ) {

        if(tag == SYSTEM_TAG) {
            toggleSystemNotificationSetting(isEnabled, showSettingsDialog)
            return
        }

        // The TEAM branch passes the id parsed from the tag, not the tag itself; UNKNOWN is logged
        // and changes nothing.
        when(NotificationChannelDomainMapper.getChannelGroupTypeFromTag(tag)){
            NotificationGroupType.GENERAL -> toggleGeneralNotificationSetting(isEnabled, tag, index)
            NotificationGroupType.TEAM -> toggleTeamNotificationSetting(isEnabled, NotificationChannelDomainMapper.getIdFromTag(tag), index)
            NotificationGroupType.UNKNOWN -> Timber.logE(TAG, IllegalStateException("Attempting to toggle an unknown notification setting type."), "")
        }
    }

    private fun updateScreenState(
        isSystemEnabled:Boolean,
        enabledTags: Set<NotificationChannelDomainModel>,
        supportedChannels: List<NotificationChannelDomainModel>,
        favouriteTeamId: String,
        followedTeamIds: List<String>
    ) {
        // in case system settings disable push notification, we should show system toggle.
        if(!isSystemEnabled) {
            _state.postValue( State.SystemDisabled(systemTag = SYSTEM_TAG))
            return
        }

        // General rows keep the order of supportedChannels, each enabled when its tag is among the
        // enabled GENERAL-group tags.
        val generalSettings = mutableListOf<GeneralState>()
        val enabledGeneralSettings = enabledTags.filter { it.groupType == NotificationGroupType.GENERAL }.map { it.tag }
        supportedChannels.forEach {
            generalSettings += GeneralState(
                it.channelType,
                it.tag,
                enabledGeneralSettings.contains(it.tag))
        }

        // extract enabled team ids
        val enabledTeams = enabledTags.filter { it.groupType == NotificationGroupType.TEAM }.map { it.id }
        // get followed teams
        val teams = mutableListOf<TeamState>()

        // Add followed teams as non-favourite teams.
        followedTeamIds.forEach{ teamId->
            teamProvider.getTeamById(teamId)?.let {
                val tag = NotificationChannelDomainMapper.prepareChannelTag(it.teamId, NotificationChannelType.TEAM_GAME_START)
                teams += TeamState(it, tag, false, enabledTeams.contains(it.teamId))
            }
        }

        // Sorting by teamFullName happens before the favourite is inserted, so the favourite stays
        // first regardless of name.
        if(teams.size > 1) {
            teams.sortBy { it.team.teamFullName }
        }

        // Add the favourite team as the 1st item in the teams list.
        teamProvider.getTeamById(favouriteTeamId)?.let { team ->
            val tag = NotificationChannelDomainMapper.prepareChannelTag(team.teamId, NotificationChannelType.TEAM_GAME_START )
            // Added only when getTeamById returns a team. If the favourite id is also in
            // followedTeamIds, that team appears twice, once flagged favourite.
            teams.add(0, TeamState(team, tag, true, enabledTeams.contains(team.teamId)))
        }

        _state.postValue( State.Default(systemTag = SYSTEM_TAG,
            generalStates = generalSettings,
            teamStates = teams))
    }

    private fun toggleSystemNotificationSetting(isEnabled: Boolean, showSettingsDialog: (Intent) -> Unit) {
        // Three cases: turning on while the OS blocks notifications hands the caller an intent for
        // this app's notification settings; turning on otherwise enables push; turning off
        // disables push.
        if(isEnabled && !notificationsProvider.areSystemNotificationsEnabled()) {
            val intent = Intent()
                .apply {
                    action = APP_SETTINGS_TAG
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra(APP_PACKAGE_TAG, getApplication<MilbApplication>().packageName)
                }
            showSettingsDialog(intent)
        }
        else if(isEnabled) {
            notificationsProvider.enablePushNotifications()
        }
        else {
            notificationsProvider.disablePushNotifications()
        }
    }

    private fun toggleGeneralNotificationSetting(isEnabled: Boolean, tag: String, index: Int) {
        // Analytics is sent before the subscription call, using the row index from the UI.
        trackGeneralNotificationClickAction(isEnabled, index)

        val channelType = NotificationChannelDomainMapper.getChannelTypeFromTag(tag)
        if(isEnabled)
            // General channels are not tied to a team, so the team id is empty.
            notificationsProvider.subscribeToChannel("", channelType, true, false, false)
        else
            notificationsProvider.unsubscribeFromChannel("", channelType, true, false, false)
    }

    /**
     * One team switch applies to every TEAM-group channel type for that team. Analytics needs the
     * team to resolve, but the subscription calls run either way.
     */
    private fun toggleTeamNotificationSetting(isEnabled: Boolean, teamId: String, index: Int) {
        teamProvider.getTeamById(teamId)?.let { trackTeamNotificationClickAction(isEnabled, it, index)}
        notificationsProvider.getChannelTypesInGroup(NotificationGroupType.TEAM).forEach {
            if(isEnabled)
                notificationsProvider.subscribeToChannel(teamId, it, true, false, false)
            else
                notificationsProvider.unsubscribeFromChannel(teamId, it, true, false, false)
        }
    }

    private fun trackState() {
        // The same page name is passed both on analyticState and as the trackState argument.
        analyticState.pageName = "milb first pitch : notifications"
        analyticState.pageType = "notifications"
        analyticState.userFavoriteTeams = AppPreferences.favoriteTeamsString
        analyticManager.trackState("milb first pitch : notifications", analyticState)
    }

    private fun trackGeneralNotificationClickAction(isOn: Boolean, index: Int) {
        val clickName = "milb first pitch : notifications : milb news : " + (if (isOn) "toggle on" else "toggle off")
        val action = AnalyticAction()
        action.actionName = clickName
        action.actionIndex = index.toString()
        // Section index "0" marks the general block; team toggles use "1".
        action.actionElementSectionIndex = "0"
        action.actionElementLinkText = "league alerts"
        analyticManager.trackAction(clickName, action)
    }

    private fun trackTeamNotificationClickAction(isOn: Boolean, team: TeamDomainModel, index: Int) {
        // The click name embeds clubFullName, while the screen sorts by teamFullName.
        val clickName = "milb first pitch : notifications : " + team.clubFullName + " : " + (if (isOn) "toggle on" else "toggle off")
        val action = AnalyticAction()
        action.actionName = clickName
        action.actionIndex = index.toString()
        action.actionElementSectionIndex = "1"
        action.actionElementLinkText = "game start, game end, score change"
        action.teamId = team.teamId
        analyticManager.trackAction(clickName, action)
    }
}
