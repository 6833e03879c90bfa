/*
 * Notification permission and sound flags, assignable only inside this class, plus a fixed default
 * channel id.
 */
package mlb.atbat.domain.model

class DeviceNotificationsSettings {
    var notificationsPermissionEnabled = false
        private set
    val defaultNotifcationChannel = "mlb.channel"
    var soundIsEnabled = false
        private set

}
