@file:JvmName("FOSDataSourceUtilsKt")

package mlb.atbat.util

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration.UI_MODE_TYPE_NORMAL
import android.content.res.Configuration.UI_MODE_TYPE_TELEVISION
import android.os.Build

import mlb.atbat.data.model.fosserver.type.ClientType

import timber.log.Timber

// FIRE TV Specific Vars
private const val AMAZON_FEATURE_FIRE_TV = "amazon.hardware.fire_tv"
/**
 * The model prefix is matched ignoring case, and it only counts when the manufacturer is also
 * amazon.
 */
private const val AMAZON_MODEL_PREFIX = "AFT"
private const val AMAZON = "amazon"

private const val DEVICE_FAMILY_MOBILE = "mobile"
private const val DEVICE_FAMILY_TV = "tv"

/**
 * Typealias for the FOS server's *device.family* value.
 */
typealias DeviceFamily = String

/**
 * Extension function on [UiModeManager] in order to determine the "device family" from the FOS
 * server's POV. There are two options, *mobile* and *tv*. Google [modes][UiModeManager.getCurrentModeType]
 * provide a convenient way to determine if the device is a TV. If a [UiModeManager] instance isn't
 * provided, then [DEVICE_FAMILY_MOBILE] is returned.
 */
fun UiModeManager?.getDeviceFamily(): DeviceFamily = when (this?.currentModeType) {
    // A null manager gives a null mode, which falls to mobile. Every mode other than television,
    // such as car or watch, is also reported as mobile.
    UI_MODE_TYPE_TELEVISION -> DEVICE_FAMILY_TV
    else -> DEVICE_FAMILY_MOBILE
}

/**
 * Extension function on [UiModeManager] in order to determine the "client type" from the FOS
 * server's POV. There are three options, *ANDROID_TV*, *FIRE_TV*, *ANDROID_MOBILE*. Google does
 * a great job of exposing [modes][UiModeManager.getCurrentModeType] to determine if the device is
 * a TV, but distinguishing the amazon version of *fireTV* has to be done with more checks.
 * If a [UiModeManager] instance isn't provided, then [ClientType.ANDROID_MOBILE] is returned.
 */
fun UiModeManager?.getClientType(context: Context): ClientType {
    // This is null when the manager is null, which lands in the logged default branch below.
    val deviceType = this?.currentModeType
    // The Fire TV result only changes the answer when the UI mode is television; in any other mode
    // it is ignored.
    val isFireTV = isFireTvDevice(context)

    // Determine the exact client type
    return when {
        deviceType == UI_MODE_TYPE_TELEVISION && !isFireTV -> ClientType.ANDROID_TV

        deviceType == UI_MODE_TYPE_TELEVISION && isFireTV -> ClientType.FIRE_TV

        // A normal UI mode is treated as a phone.
        deviceType == UI_MODE_TYPE_NORMAL -> ClientType.ANDROID_MOBILE

        // Well we can always default to ANDROID_MOBILE.
        else -> ClientType.ANDROID_MOBILE.also { Timber.d("[FOS] Unknown UI mode $deviceType defaulting to mobile") }
    }
}

/**
 * Helper function to determine if the current device is a *FireTV* or not, either by its system
 * feature or by its manufacturer and model.
 */
private fun isFireTvDevice(context: Context): Boolean {
    val pm = context.packageManager
    // The system feature alone is enough. Otherwise the manufacturer and the model prefix must
    // both match, so an amazon device without an AFT model is not Fire TV.
    val hasFireTVFeature = pm.hasSystemFeature(AMAZON_FEATURE_FIRE_TV)
    val hasFireTVManufacturer = Build.MANUFACTURER.equals(AMAZON, ignoreCase = true)
    val hasFireTVModel = Build.MODEL.startsWith(AMAZON_MODEL_PREFIX, ignoreCase = true)

    // if it definitely a firetv, yippee
    if (hasFireTVFeature) {
        return true
    }

    // well lets check the other options
    else if (hasFireTVManufacturer && hasFireTVModel) {
        return true
    }

    // okay.. we give up
    return false
}
