/*
 * Collects up to three metadata pairs and sends them to the push service in one call: whether a
 * favorite team is set, the OS version and the device type. Each pair's key is read from remote
 * config, and a blank key drops that pair. The array keeps the order team, OS, type, minus any
 * dropped pairs.
 */
package mlb.atbat.usecase.notification

import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.domain.repository.PushNotificationsRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.UserPreferencesRepository

/**
 * Send optional favorite team and device metadata to the push notification service.
 */
class SendMetadataForNotificationUseCase(
    private val notificationsRepository: PushNotificationsRepository,
    private val deviceConfigRepository: DeviceConfigRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val preferencesRepository: UserPreferencesRepository,
) {
    suspend operator fun invoke() {
        // Pairs whose remote-config key was blank come back as null and are removed here.
        val metadataTags = listOfNotNull(
            getFavoriteTeamMetadata(),
            getDeviceOSMetadata(),
            getDeviceTypeMetadata()
        )
        // Skips the repository call entirely when every key is blank.
        if (metadataTags.isNotEmpty()) {
            notificationsRepository.sendMetadata(metadataTags.toTypedArray())
        }
    }

    private suspend fun getFavoriteTeamMetadata(): Pair<String, String>? {
        val key =
            remoteConfigRepository.getString(RemoteConfigKey.NOTIF_FAVORITE_TEAM_IS_SET_KEY)
        if (key.isBlank()) {
            return null
        }
        // A null or empty id list gives "false", so the value is always the string "true" or
        // "false".
        val isSet = !preferencesRepository.getFavoriteTeamIds().isNullOrEmpty()
        return key to isSet.toString()
    }

    private fun getDeviceTypeMetadata(): Pair<String, String>? {
        val key =
            remoteConfigRepository.getString(RemoteConfigKey.NOTIF_DEVICE_TYPE_KEY)
        if (key.isBlank()) {
            return null
        }
        // The device type is sent lowercased.
        val type = deviceConfigRepository.getDeviceConfig().deviceType.toString().lowercase()
        return key to type
    }

    private fun getDeviceOSMetadata(): Pair<String, String>? {
        val key =
            remoteConfigRepository.getString(RemoteConfigKey.NOTIF_DEVICE_OS_KEY)
        if (key.isBlank()) {
            return null
        }
        val os = deviceConfigRepository.getDeviceConfig().osVersion.toString()
        return key to os
    }
}
