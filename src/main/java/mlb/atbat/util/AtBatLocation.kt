/*
 * The base for location providers that implement both GeoProvider and Location, adding a
 * suspending permission check. The check returns one of the sealed responses, and the two
 * device-permission cases carry a PendingIntent.
 */
package mlb.atbat.util

import android.app.PendingIntent
import com.jalnovo.sdk.location.GeoLocation
import com.jalnovo.sdk.location.GeoProvider
import mlb.atbat.domain.functionality.Location

abstract class AtBatLocation : GeoProvider, Location {

    companion object {
        const val ENABLE_LOCATION_ACTIVITY = 1010
        const val ENABLE_DEVICE_LOCATION = 43254
    }

    /**
     * The outcomes of locationPermissionStatus use objects where no data is needed and classes
     * where a PendingIntent must come with the result; because the class is sealed, a when over it
     * can be exhaustive.
     */
    sealed class LocationPermissionStatusResponse {
        object AppPermissionRequired : LocationPermissionStatusResponse()
        class DevicePermissionRequired(val pendingIntent: PendingIntent) : LocationPermissionStatusResponse()
        class DeviceAndAppPermissionRequired(val pendingIntent: PendingIntent) :
            LocationPermissionStatusResponse()
        object PermissionGranted : LocationPermissionStatusResponse()
        object PermissionUnavailable : LocationPermissionStatusResponse()
    }

    abstract suspend fun locationPermissionStatus(): LocationPermissionStatusResponse

    /**
     * A plain value implementation of GeoLocation whose data-class equality compares latitude and
     * longitude.
     */
    data class AtBatGeoLocation(
        override val latitude: Double,
        override val longitude: Double,
    ) : GeoLocation
}
