package mlb.atbat.util

import android.Manifest
import android.content.Context

/**
 * Location helpers for the screens: the permissions the app asks for, whether they are granted,
 * and whether a country code is one of the EU codes listed in a comma-separated string.
 */
object LocationUtil {

    fun getDefaultPermissions(): Array<String> = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Coarse location is enough, as in [LocationService].
     */
    fun isLocationPermissionGranted(context: Context): Boolean =
        PermissionUtil.checkForAllPermission(context, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION))

    /**
     * The list is split at commas and compared without regard to case, so "de" matches "AT,DE".
     * An empty country code is never in the EU.
     */
    fun isEu(euCodes: String, countryCode: String): Boolean =
        countryCode.isNotEmpty() && euCodes.split(",").any { it.trim().equals(countryCode, ignoreCase = true) }
}
