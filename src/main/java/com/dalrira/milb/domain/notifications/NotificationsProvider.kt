/*
 * Defines the notification state contract: checking and prompting for system permission, observing
 * the push-enabled flag and the subscribed channel set, and editing subscriptions. Each mutator's
 * flags default to true and act independently: notify emits on the observables, save writes local
 * storage and sync sends to the push provider, so passing false defers that step to a later call.
 */
package com.dalrira.milb.domain.notifications

import com.dalrira.milb.domain.notifications.data.NotificationChannelDomainModel
import com.dalrira.milb.domain.notifications.data.NotificationChannelType
import com.dalrira.milb.domain.notifications.data.NotificationGroupType

import io.reactivex.Observable

interface NotificationsProvider {
    fun areSystemNotificationsEnabled(): Boolean
    fun shouldPromptForSystemNotifications(): Boolean
    fun promptForSystemNotifications(): Observable<Boolean>
    /**
     * Recomputes the enabled flag and reloads channels; defaultChannels apply only when
     * notifications turn on.
     */
    fun updateNotificationState(defaultChannels: List<NotificationChannelDomainModel>)

    fun enablePushNotifications(notify: Boolean = true, sync: Boolean = true)
    fun disablePushNotifications(notify: Boolean = true, sync: Boolean = true)

    fun unsubscribeFromAllChannels(notify: Boolean = true, save: Boolean = true, sync: Boolean = true)
    /**
     * The default id serves channel types that are not tied to a specific entity.
     */
    fun subscribeToChannel(
        id: String = "",
        channelType: NotificationChannelType,
        notify: Boolean = true,
        save: Boolean = true,
        sync: Boolean = true
    )

    fun unsubscribeFromChannel(
        id: String = "",
        channelType: NotificationChannelType,
        notify: Boolean = true,
        save: Boolean = true,
        sync: Boolean = true
    )

    /**
     * Unlike the other mutators it has no flags and always emits, saves and syncs.
     */
    fun syncTeamNotifications(supportedTeamIds: List<String>)
    fun saveAndSync()

    fun getChannelTypesInGroup(groupType: NotificationGroupType): List<NotificationChannelType>

    val arePushNotificationsEnabled: Observable<Boolean>
    val supportedGeneralNotificationChannels: Observable<List<NotificationChannelDomainModel>>
    val enabledNotificationChannels: Observable<Set<NotificationChannelDomainModel>>
}
