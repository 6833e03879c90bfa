/*
 * Declares the push notification contract: topic subscription and listing, OS-level notification
 * state, an external user id, subscription to a service provider, building notification topics for
 * teams or players, and a flag for whether the push permission prompt was seen. Every member
 * suspends.
 */
package mlb.atbat.domain.repository

import android.app.NotificationChannel
import android.os.Build

import androidx.annotation.RequiresApi

import mlb.atbat.domain.model.Player
import mlb.atbat.domain.model.PushNotificationTopicsForTeams
import mlb.atbat.domain.model.Team

interface PushNotificationsRepository {

    suspend fun getUserSubscribedTopics(): List<String>

    suspend fun subscribeToTopic(topicName: String)

    suspend fun unSubscribeToTopic(topicName: String)

    suspend fun areOSLevelNotificationsEnabled(): Boolean

    suspend fun setExternalUid(uid: String)

    suspend fun removeExternalUid()

    suspend fun isUserSubscribedToServiceProvider(): Boolean

    /**
     * Has an empty default body, so implementations that ignore metadata need not override it.
     */
    suspend fun sendMetadata(metadata: Array<Pair<String, String>>) {
    }

    suspend fun subscribeToServiceProvider()

    suspend fun unsubscribeToServiceProvider()

    suspend fun getNotificationTopics(teams: List<Team>, isOnBoarding: Boolean): List<PushNotificationTopicsForTeams>

    suspend fun getPlayerNotificationTopics(players: List<Player>): List<PushNotificationTopicsForTeams>

    suspend fun syncSubscribedTopics()

    suspend fun updateHasSeenPushPermission(hasSeen: Boolean)

    /**
     * Callable only on API 26 or later, and the returned channel list is nullable.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    suspend fun getDeviceNotificationChannels(): List<NotificationChannel>?

    suspend fun hasSeenPushPermission(): Boolean
}
