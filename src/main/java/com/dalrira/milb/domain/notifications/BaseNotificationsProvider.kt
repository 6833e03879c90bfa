/*
 * Tracks whether push notifications are on and which notification channels are subscribed, keeping
 * three copies in step: BehaviorSubjects that callers observe, the tag set in LocalStorage, and
 * the tags sent through PushProvider. Construction first folds legacy stored tags into the
 * combined set, then pushes the stored tags remotely. Channel edits start from the channel
 * subject's current value, derive tags from the resulting set, and apply the notify, save and sync
 * flags independently, so edits can be batched and persisted later with saveAndSync. Until
 * updateNotificationState or a notifying call publishes a set, edits start from an empty set.
 */
package com.dalrira.milb.domain.notifications

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.dalrira.milb.data.local.LocalStorage
import com.dalrira.milb.domain.notifications.data.NotificationChannelDomainMapper
import com.dalrira.milb.domain.notifications.data.NotificationChannelDomainModel
import com.dalrira.milb.domain.notifications.data.NotificationChannelType
import com.dalrira.milb.domain.notifications.data.NotificationGroupType
import com.dalrira.milb.domain.notifications.push.PushProvider

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class BaseNotificationsProvider(
    private val context: Context,
    private val pushProvider: PushProvider
) : NotificationsProvider {
    /**
     * Created on first access, which happens during init through migrateTagsInStorage.
     */
    private val localStorage: LocalStorage by lazy { LocalStorage() }

    /**
     * Holds no value until the first emission; updateNotificationState reads that null to tell a
     * first check from a real off-to-on change.
     */
    private val arePushNotificationsEnabledSub = BehaviorSubject.create<Boolean>()
    override val arePushNotificationsEnabled: Observable<Boolean> = arePushNotificationsEnabledSub
    private val enabledNotificationChannelsSub = BehaviorSubject.create<Set<NotificationChannelDomainModel>>()
    override val enabledNotificationChannels: Observable<Set<NotificationChannelDomainModel>> =
        enabledNotificationChannelsSub
    /**
     * Emits a single list with one model per GENERAL channel type, each built without an id.
     */
    override val supportedGeneralNotificationChannels: Observable<List<NotificationChannelDomainModel>> =
        Observable.just(NotificationChannelDomainMapper.getChannelTypesInGroup(NotificationGroupType.GENERAL))
        .map { it.map { channelType -> NotificationChannelDomainMapper.map("", channelType, NotificationGroupType.GENERAL) } }

    /**
     * Migration must run first so that sendToRemote pushes the merged tags rather than the
     * pre-migration set.
     */
    init {
        migrateTagsInStorage()
        sendToRemote()
    }

    override fun areSystemNotificationsEnabled() = hasPostNotificationPermission && areNotificationsEnabledOnDevice

    /**
     * True when the prompt was never requested, or when it was but notifications are currently
     * blocked by the system.
     */
    override fun shouldPromptForSystemNotifications() =
        !localStorage.userNotificationPermissionRequested || !areSystemNotificationsEnabled()

    override fun promptForSystemNotifications(): Observable<Boolean> {
        // The request flag is stored before the prompt starts, so it is recorded whatever the
        // prompt's outcome.
        localStorage.updateUserNotificationPermissionRequested()
        return pushProvider.promptUserForPushNotificationPermissions()
    }

    override fun updateNotificationState(defaultChannels: List<NotificationChannelDomainModel>) {
        // Read before the emission below so it still reflects the previous state.
        val wereNotificationsPreviouslyEnabled = arePushNotificationsEnabledSub.value
        val areNotificationsEnabled = !pushProvider.arePushNotificationDisabled() && areSystemNotificationsEnabled()
        arePushNotificationsEnabledSub.onNext(areNotificationsEnabled)
        // Stored tags are the source of truth here, not the channel subject's current value.
        val enabledChannels = (localStorage.notificationTags ?: emptySet()).map {
            NotificationChannelDomainMapper.map(it)
        }.toMutableSet()

        // Defaults are merged only on a false-to-true change; a null previous value (first call
        // after construction) keeps just the stored tags. Defaults are saved but not synced to the
        // push provider here.
        if (wereNotificationsPreviouslyEnabled == false && areNotificationsEnabled) {
            enabledChannels.addAll(defaultChannels)
            localStorage.notificationTags = enabledChannels.map { it.tag }.toSet()
        }
        enabledNotificationChannelsSub.onNext(enabledChannels)
    }

    override fun enablePushNotifications(notify: Boolean, sync: Boolean) {
        if (sync) pushProvider.enablePushNotifications()
        if (notify) arePushNotificationsEnabledSub.onNext(true)
    }

    override fun disablePushNotifications(notify: Boolean, sync: Boolean) {
        if (sync) pushProvider.disablePushNotifications()
        if (notify) arePushNotificationsEnabledSub.onNext(false)
    }

    override fun unsubscribeFromAllChannels(notify: Boolean, save: Boolean, sync: Boolean) {
        if (sync) pushProvider.overrideTags(emptySet())
        if (save) localStorage.notificationTags = emptySet()
        if (notify) enabledNotificationChannelsSub.onNext(emptySet())
    }

    override fun subscribeToChannel(
        id: String,
        channelType: NotificationChannelType,
        notify: Boolean,
        save: Boolean,
        sync: Boolean
    ) {
        // Builds on the in-memory set, so earlier edits made with notify off are lost unless
        // already emitted.
        val updatedSubs = (enabledNotificationChannelsSub.value ?: emptySet()).toMutableSet()
        updatedSubs.add(
            NotificationChannelDomainMapper.map(
                id,
                channelType,
                NotificationChannelDomainMapper.getChannelGroupTypeFromChannelType(channelType)
            )
        )
        val newTags = getTagsForChannels(updatedSubs)
        if (sync) pushProvider.overrideTags(newTags)
        if (save) localStorage.notificationTags = newTags
        if (notify) enabledNotificationChannelsSub.onNext(updatedSubs)
    }

    override fun unsubscribeFromChannel(
        id: String,
        channelType: NotificationChannelType,
        notify: Boolean,
        save: Boolean,
        sync: Boolean
    ) {
        val updatedSubs = enabledNotificationChannelsSub.value?.toMutableSet() ?: mutableSetOf()
        // Removal depends on the freshly mapped model being equal to the one held in the set; an
        // unmatched model leaves the set unchanged.
        updatedSubs.remove(
            NotificationChannelDomainMapper.map(
                id,
                channelType,
                NotificationChannelDomainMapper.getChannelGroupTypeFromChannelType(channelType)
            )
        )
        val newTags = getTagsForChannels(updatedSubs)
        if (sync) pushProvider.overrideTags(newTags)
        if (save) localStorage.notificationTags = newTags
        if (notify) enabledNotificationChannelsSub.onNext(updatedSubs)
    }

    /**
     * Drops only TEAM channels whose id is absent from supportedTeamIds, e.g. subscriptions to
     * teams "1" and "2" with supportedTeamIds ["1"] keep just "1"; non-team channels are
     * untouched. It always syncs, saves and emits.
     */
    override fun syncTeamNotifications(supportedTeamIds: List<String>) {
        val currentSubs = enabledNotificationChannelsSub.value ?: emptySet()
        val updatedSubs = currentSubs.toMutableSet()
        currentSubs.forEach {
            if (it.groupType == NotificationGroupType.TEAM) {
                if (!supportedTeamIds.contains(it.id)) {
                    updatedSubs.remove(it)
                }
            }
        }

        val newTags = getTagsForChannels(updatedSubs)
        pushProvider.overrideTags(newTags)
        localStorage.notificationTags = newTags
        enabledNotificationChannelsSub.onNext(updatedSubs)
    }

    override fun saveAndSync() {
        // With no published channel set it returns before writing storage or syncing.
        enabledNotificationChannelsSub.value?.let {
            val currentTags = getTagsForChannels(it)
            localStorage.notificationTags = currentTags
        } ?: return

        // Pushes the tags just written to storage.
        sendToRemote()
    }

    override fun getChannelTypesInGroup(groupType: NotificationGroupType) =
        NotificationChannelDomainMapper.getChannelTypesInGroup(groupType)

    private fun sendToRemote() {
        pushProvider.overrideTags(localStorage.notificationTags ?: emptySet())
    }

    // Moves tags kept in the legacy general and team stores into the combined notification tags.
    private fun migrateTagsInStorage() {
        val mergedTags = mutableSetOf<String>()
        // From the legacy general store only the editorial channel tag survives; every other
        // general tag is dropped.
        localStorage.generalNotificationTags?.let { oldTags ->
            val emergencyTag = NotificationChannelDomainMapper.map(
                NotificationChannelDomainMapper.prepareChannelTag("", NotificationChannelType.EDITORIAL_CHANNEL)
            ).tag
            if (oldTags.contains(emergencyTag)) mergedTags.add(emergencyTag)
            // Clearing each legacy store makes the migration run at most once per store.
            localStorage.generalNotificationTags = null
        }

        localStorage.teamNotificationTags?.let { oldTags ->
            mergedTags.addAll(oldTags)
            localStorage.teamNotificationTags = null
        }


        // A non-empty merge replaces any existing combined tags wholesale; an empty merge leaves
        // them as they are.
        if (mergedTags.isNotEmpty()) localStorage.notificationTags = mergedTags
    }

    private fun getTagsForChannels(channels: Set<NotificationChannelDomainModel>): Set<String> =
        channels.map { it.tag }.toSet()

    private val areNotificationsEnabledOnDevice get() = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Below API 33 there is no runtime notification permission, so this is always true there.
     */
    private val hasPostNotificationPermission
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
}
