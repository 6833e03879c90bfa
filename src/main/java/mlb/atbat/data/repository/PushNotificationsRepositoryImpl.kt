/*
 * Builds push notification topic lists from remote config and keeps the user's topic subscriptions
 * in step between a locally stored set and the push provider. Topic lists come from decoding a
 * JSON remote config value and passing it, with teams or players, to PushNotificationAdapter. Each
 * subscribe or unsubscribe updates the local set first and then the provider, and
 * syncSubscribedTopics later reconciles the two so that the local set wins. RemoteConfigRepository
 * calls are delegated to the injected instance, which is where the unqualified getString in
 * getTopicsConfig comes from.
 */
package mlb.atbat.data.repository

import android.app.NotificationChannel
import android.content.Context

import kotlinx.serialization.json.Json

import mlb.atbat.data.adapter.PushNotificationAdapter
import mlb.atbat.data.datasource.PushNotificationsDataSource
import mlb.atbat.data.model.PushNotificationTopicsConfig
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.model.Player
import mlb.atbat.domain.model.PushNotificationTopicsForTeams
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.config.RemoteFeature
import mlb.atbat.domain.repository.PushNotificationsRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.util.SharedPreferencesManager

class PushNotificationsRepositoryImpl(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val pushNotificationsDataSource: PushNotificationsDataSource,
    val context: Context
) : PushNotificationsRepository, RemoteConfigRepository by remoteConfigRepository {

    override suspend fun getNotificationTopics(
        teams: List<Team>,
        isOnBoarding: Boolean
    ): List<PushNotificationTopicsForTeams> {
        // The new settings screen flag picks the config key: when it is true the V2 topics config
        // is used, otherwise the original one.
        val config = if (remoteConfigRepository.getBoolean(RemoteConfigKey.NEW_NOTIFICATION_SETTINGS_SCREEN_ENABLED)) {
            getTopicsConfig(RemoteConfigKey.PUSH_TOPICS_CONFIG_V2)
        } else {
            getTopicsConfig(RemoteConfigKey.PUSH_TOPICS_CONFIG)
        }
        return PushNotificationAdapter().createNotificationGroupsWithTopicsModel(config, teams, isOnBoarding)
    }

    override suspend fun getPlayerNotificationTopics(players: List<Player>): List<PushNotificationTopicsForTeams> {
        // Player topics always read the V2 config, whatever the settings screen flag says.
        val config = getTopicsConfig(RemoteConfigKey.PUSH_TOPICS_CONFIG_V2)
        return PushNotificationAdapter().createPlayerNotificationGroupsWithTopicsModel(config, players)
    }

    override suspend fun areOSLevelNotificationsEnabled(): Boolean {
        return pushNotificationsDataSource.areOSNotificationSettingEnabled()
    }

    override suspend fun getDeviceNotificationChannels(): List<NotificationChannel>? {
        return null
    }

    override suspend fun isUserSubscribedToServiceProvider(): Boolean {
        // Account for our user's unique notification opt out settings... and the service provider.
        val globalNotificationSetting = SharedPreferencesManager.getGlobalNotificationSetting(context)
        // Reports true only when the provider subscription and the locally stored global setting
        // are both true, so a local opt-out reads as unsubscribed even while the provider still
        // has the user.
        return pushNotificationsDataSource.isUserSubscribedToServiceProvider() && globalNotificationSetting
    }

    override suspend fun hasSeenPushPermission(): Boolean {
        return SharedPreferencesManager.hasSeenPushPermission(context)
    }

    override suspend fun subscribeToServiceProvider() {
        pushNotificationsDataSource.subscribeToServiceProvider()
    }

    override suspend fun unsubscribeToServiceProvider() {
        pushNotificationsDataSource.unsubscribeToServiceProvider()
    }

    override suspend fun updateHasSeenPushPermission(hasSeen: Boolean) {
        SharedPreferencesManager.setHasSeenPushPermission(context, hasSeen)
    }

    override suspend fun setExternalUid(uid: String) {
        pushNotificationsDataSource.setExternalUid(uid)
    }

    override suspend fun removeExternalUid() {
        pushNotificationsDataSource.removeExternalUid()
    }

    override suspend fun subscribeToTopic(topicName: String) {
        //  We save it to our local list of topics...
        getTopicsSharedPreferences().toMutableSet().let {
            // Adding a topic that is already in the set changes nothing. The local set is saved
            // before the provider call, so if that call throws, the topic stays local and a later
            // sync subscribes it again.
            it.add(topicName)
            setTopicsSharedPreferences(it)
        }
        //  and we add it to the Service Provider.
        pushNotificationsDataSource.subscribeToChannel(topicName)
    }

    override suspend fun unSubscribeToTopic(topicName: String) {
        getTopicsSharedPreferences().toMutableSet().let {
            // Removing a topic that is not in the set is harmless, and the local change again
            // comes before the provider call.
            it.remove(topicName)
            setTopicsSharedPreferences(it)
        }
        pushNotificationsDataSource.unsubscribeToChannel(topicName)
    }

    override suspend fun getUserSubscribedTopics(): List<String> {
        return getTopicsSharedPreferences().toList()
    }

    //  Synchronize our local shared preferences with the channels subscribed on the SP.
    override suspend fun syncSubscribedTopics() {
        // The provider list is read only once and serves both passes. For example, with local {a,
        // b} and provider {b, c}, a is subscribed and c is unsubscribed, leaving both sides at {a,
        // b}. Re-subscribing a also re-adds it locally, so the local set read in the second pass
        // is unchanged.
        val providerSubscribedTopics = pushNotificationsDataSource.getSubscribedChannels()

        //  Subscribe any local topics that are missing on the SP.
        getTopicsSharedPreferences().minus(providerSubscribedTopics).forEach { missingTopic ->
            subscribeToTopic(missingTopic)
        }

        //  Unsubscribe any SP channels that are not in our local topics.
        providerSubscribedTopics.minus(getTopicsSharedPreferences()).forEach { extraTopic ->
            unSubscribeToTopic(extraTopic)
        }
    }

    override suspend fun sendMetadata(metadata: Array<Pair<String, String>>) {
        // The spread operator passes the array's pairs as separate vararg arguments.
        pushNotificationsDataSource.sendMetadata(*metadata)
    }

    //  Reads the remote config value of the feature and decodes it as the topics config.
    private fun getTopicsConfig(feature: RemoteFeature): PushNotificationTopicsConfig {
        // Ignoring unknown keys and lenient parsing mean that extra or loosely formatted fields in
        // the remote value do not fail the decode.
        val json = Json {
            allowStructuredMapKeys = true
            encodeDefaults = false
            ignoreUnknownKeys = true
            isLenient = true
        }
        // A missing value, which makes the non-null assertion throw, and malformed JSON both end
        // up as the same IllegalArgumentException. The original cause is not attached, so both
        // callers of this method see that exception.
        return runCatching {
            json.decodeFromString(PushNotificationTopicsConfig.serializer(), getString(feature)!!)
        }.getOrElse {
            throw IllegalArgumentException(
                "Type ${PushNotificationTopicsConfig::class.simpleName} is not supported by the RemoteConfigRepository"
            )
        }
    }

    private fun getTopicsSharedPreferences(): Set<String> {
        return SharedPreferencesManager.getNotificationTopics(context)
    }

    private fun setTopicsSharedPreferences(value: Set<String>) {
        SharedPreferencesManager.setNotificationTopics(context, value.toSet())
    }
}
