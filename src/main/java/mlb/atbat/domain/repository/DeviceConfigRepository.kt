/*
 * Exposes device config and notification settings synchronously, while the network part of
 * DeviceConfig is loaded through a suspending call.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.model.DeviceConfig
import mlb.atbat.domain.model.DeviceNotificationsSettings

interface DeviceConfigRepository {

    fun getDeviceConfig(): DeviceConfig

    fun getDeviceNotificationSettings(): DeviceNotificationsSettings

    suspend fun getDeviceNetworkConfig(): DeviceConfig.Network
}
