/*
 * Finds the device's location through the fused location provider and reverse-geocodes it into an
 * address whose postal and country codes are served to callers. Callers reach it through the
 * suspend getters or through getLocation's RxJava Single. Both paths go through getAtBatLocation,
 * which first requires PermissionGranted from locationPermissionStatus. It then uses the
 * provider's last location when the provider reports availability, and otherwise makes a fresh
 * request limited to one second. Geocoded addresses are cached for an hour in two fields that
 * getAddress reads and writes only while holding gettingLocationMutex.
 */
package mlb.atbat.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Looper

import androidx.core.content.ContextCompat

import com.jalnovo.sdk.location.GeoLocation
import com.jalnovo.sdk.location.UnavailableLocation
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.Tasks

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import mlb.atbat.annotation.OpenForTesting

import org.joda.time.DateTime

import timber.log.Timber

/**
 * Helper class for getting the device's location.
 */
@OpenForTesting
class LocationService(val applicationContext: Context) : AtBatLocation() {

    /**
     * SINGLE_ADDRESS_MAX is the maxResults passed to the geocoder, and LOCATION_CACHE_TIME_MINUTES
     * is added to locationCacheTime to get the cache's expiry.
     */
    companion object {
        const val SINGLE_ADDRESS_MAX = 1
        const val LOCATION_CACHE_TIME_MINUTES = 60
    }

    /**
     * Inside this class, the address and its timestamp are assigned together, and only after a
     * lookup returns a non-null address.
     */
    var locationCacheData: Address? = null
    var locationCacheTime: DateTime? = null
    /**
     * Serializes getAddress, so concurrent callers wait for one lookup and then find its cached
     * result instead of each geocoding.
     */
    val gettingLocationMutex = Mutex()

    private var locationClient: FusedLocationProviderClient

    val locationRequest: LocationRequest

    override val locationSupported = true

    init {
        locationClient = LocationServices.getFusedLocationProviderClient(applicationContext)

        // This request is used both by the settings check in isLocationUsable and for live updates
        // in newLocationRequest, so changing it changes what both of them do.
        locationRequest = LocationRequest.create().apply {
            interval = 500
            fastestInterval = 500
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
    }

    override suspend fun getZipCode(): String? {
        return getAddress()?.postalCode
    }

    override suspend fun getCountryCode(): String? {
        return getAddress()?.countryCode
    }

    override suspend fun isLocationMocked(): Boolean {
        // Returns the location's mock flag. An error resource has null data, and null data or a
        // thrown failure both fall through to false and log the final warning.
        return runCatching {
            getAtBatLocation().data?.isFromMockProvider
        }
            .onSuccess {
                if (it != null) {
                    Timber.d("Is Location mocked? $it")
                } else Timber.d("Is Location mocked response is null")
            }.onFailure {
                Timber.w(it, "Error determining mocked location status.")
            }
            .getOrNull() ?: false.also {
            Timber.w("Failed to get location. Cannot determine mocked location status")
        }
    }

    private suspend fun getAddress(): Address? {
        gettingLocationMutex.withLock {
            // Expiry is the cache time plus 60 minutes. For example, an address cached at 10:00 is
            // reused until 11:00 and looked up again after that.
            val time = locationCacheTime?.plusMinutes(LOCATION_CACHE_TIME_MINUTES)
            // Look the address up again when nothing is cached or the cached one has expired
            if (locationCacheData == null ||
                time == null ||
                time.isBefore(DateTime.now())
            ) {
                // Geocoder.getFromLocation blocks, so the lookup runs on IO. A missing location,
                // an empty result list or any throwable all produce null.
                val response = withContext(Dispatchers.IO) {
                    try {
                        val location = getAtBatLocation().data
                        if (location != null) {
                            val geocoder = Geocoder(applicationContext)
                            @Suppress("DEPRECATION")
                            geocoder.getFromLocation(
                                location.latitude,
                                location.longitude,
                                SINGLE_ADDRESS_MAX
                            )?.firstOrNull()
                        } else null
                    } catch (t: Throwable) {
                        Timber.w(t, "Error retrieving addresses")
                        null
                    }
                }
                // A failed lookup leaves the previous cache untouched, even if it has expired, and
                // returns null. Because the old entry still fails the expiry test, the next call
                // tries again.
                if (response != null) {
                    locationCacheData = response
                    locationCacheTime = DateTime.now()
                }
                return response
            } else {
                return locationCacheData
            }
        }
    }

    /**
     * Produces a Resource with no throwing to callers. The withTimeout cancellation after 1000 ms
     * is caught by the Throwable handler and returned as an error resource.
     */
    internal suspend fun getAtBatLocation(): Resource<Location> {
        return withContext(Dispatchers.IO) {
            try {
                if (!hasLocationPermissions()) {
                    Timber.d("User has not granted location permission")
                    Resource.error(DeviceLocationUnavailable())
                } else {
                    if (locationAvailable()) {
                        tryLastLocation()
                    } else {
                        withTimeout(1000) {
                            newLocationRequest()
                        }
                    }
                }
            } catch (t: Throwable) {
                Timber.w(t, "Error trying to get location")
                Resource.error(t)
            }
        }
    }

    /**
     * Both checks run before either result is tested. A settings failure therefore decides the
     * response even when the app permission is missing. Tasks.await reports a failed task as an
     * ExecutionException, so a resolvable settings error usually arrives as the cause in the
     * second catch. A timeout or any other failure maps to PermissionUnavailable.
     */
    override suspend fun locationPermissionStatus(): AtBatLocation.LocationPermissionStatusResponse {
        return try {
            val permissionGranted = isPermissionGranted()
            val locationUsable = isLocationUsable()
            if (!permissionGranted) {
                AtBatLocation.LocationPermissionStatusResponse.AppPermissionRequired
            } else if (!locationUsable) {
                AtBatLocation.LocationPermissionStatusResponse.PermissionUnavailable
            } else {
                AtBatLocation.LocationPermissionStatusResponse.PermissionGranted
            }
        } catch (e: ResolvableApiException) {
            Timber.w(e)
            AtBatLocation.LocationPermissionStatusResponse.DeviceAndAppPermissionRequired(
                e.resolution
            )
        } catch (e: Exception) {
            Timber.w(e)
            if (e.cause is ResolvableApiException) {
                AtBatLocation.LocationPermissionStatusResponse.DeviceAndAppPermissionRequired(
                    (e.cause as ResolvableApiException).resolution
                )
            } else AtBatLocation.LocationPermissionStatusResponse.PermissionUnavailable
        }
    }

    /**
     * Only coarse location permission is checked. Fine location is not required to count as
     * granted.
     */
    private fun isPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks the settings client whether the device settings satisfy locationRequest, waiting at
     * most 1000 ms. A null settings-states object counts as unusable.
     */
    private suspend fun isLocationUsable(): Boolean {
        val task = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .let {
                val settingsClient = LocationServices.getSettingsClient(applicationContext)
                settingsClient.checkLocationSettings(it.build())
            }

        return withContext(Dispatchers.IO) {
            Tasks.await(task, 1000, TimeUnit.MILLISECONDS)
                .locationSettingsStates
                ?.isLocationUsable == true
        }
    }

    /**
     * Any response other than PermissionGranted, including ones that could be resolved by the
     * user, counts as no permission.
     */
    private suspend fun hasLocationPermissions(): Boolean {
        return locationPermissionStatus() == AtBatLocation.LocationPermissionStatusResponse.PermissionGranted
    }

    /**
     * Checks if the location client has information relative to a location we have permissions for
     * Not a guarantee it IS available or not. Client may have a cached location, or be working after
     * GPS/Satellite for WiFi/Cell.
     */
    @Suppress("MaxLineLength")
    @SuppressLint("MissingPermission")
    private suspend fun locationAvailable(): Boolean {
        // A timeout or failure reports false, which sends getAtBatLocation to a fresh location
        // request instead of the cached last location.
        return withContext(Dispatchers.IO) {
            @Suppress("TooGenericExceptionCaught")
            try {
                Tasks.await(
                    locationClient.locationAvailability,
                    1000,
                    TimeUnit.MILLISECONDS
                ).isLocationAvailable
            } catch (exception: Exception) {
                Timber.w(exception)
                return@withContext false
            }
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun tryLastLocation(): Resource<Location> {
        return withContext(Dispatchers.IO) {
            @Suppress("TooGenericExceptionCaught")
            try {
                // The provider can return null when it holds no previous fix. The log below runs
                // before that check, and null is then turned into an error resource.
                val location = Tasks.await(
                    locationClient.lastLocation,
                    1000,
                    TimeUnit.MILLISECONDS
                )
                Timber.d(
                    "getLastKnownLocationWithTimeout fusedLocationApi.getLastLocation found location"
                )
                if (location == null) {
                    Resource.error(Exception("no location"))
                } else {
                    Timber.d("Got location with lat: ${location.latitude}, long: ${location.longitude}")
                    Resource.success(location)
                }
            } catch (exception: Exception) {
                Timber.w(exception)
                Resource.error(exception)
            }
        }
    }

    @SuppressLint("MissingPermission")
    internal suspend fun newLocationRequest(): Resource<Location> {
        Timber.d("Attempting to lookup location")
        return withContext(Dispatchers.IO) {
            // Adapts the callback API to a suspend call that resumes exactly once. When the caller
            // is cancelled, for example by the 1000 ms withTimeout, updates are removed so the
            // callback does not outlive it. Tasks.await waits only for the registration to finish,
            // not for a fix. If registration fails or times out, the callback is removed and the
            // coroutine resumes with an error. The isActive checks keep a late callback and this
            // path from both resuming.
            suspendCancellableCoroutine { cont ->
                val callback = AtBatLocationCallback(locationClient) {
                        if (cont.isActive) cont.resume(it)
                    }
                cont.invokeOnCancellation { locationClient.removeLocationUpdates(callback) }
                val task = locationClient.requestLocationUpdates(
                    locationRequest,
                    callback,
                    Looper.getMainLooper()
                )
                try {
                    Tasks.await(task, 1000, TimeUnit.MILLISECONDS)
                } catch (exception: Exception) {
                    Timber.w(exception)
                    locationClient.removeLocationUpdates(callback)
                    if (cont.isActive) cont.resume(Resource.error(exception))
                }
            }
        }
    }

    /**
     * Error returned in place of a location when the permission check does not pass.
     */
    class DeviceLocationUnavailable(cause: Throwable? = null) : Throwable(cause)

    /**
     * One-shot callback that unregisters itself on the first result and forwards that result's
     * last location as a success, which may be null.
     */
    class AtBatLocationCallback(
        private val client: FusedLocationProviderClient,
        private val resume: (Resource<Location>) -> Unit,
    ) : LocationCallback() {

        /**
         * Guards against forwarding twice if another result is delivered before the removal takes
         * effect.
         */
        var resumed = false

        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            Timber.d("Location result completed")
            client.removeLocationUpdates(this)
            if (!resumed) {
                resumed = true
                resume(
                    Resource.success(locationResult?.lastLocation)
                )
            }
        }

        /**
         * Availability changes are only logged and never resume the caller, so an unavailable
         * provider is ended by the caller's timeout.
         */
        override fun onLocationAvailability(availability: LocationAvailability) {
            super.onLocationAvailability(availability)
            Timber.d("Location availability change $availability")
        }
    }

    /**
     * Each subscription launches a coroutine on the main dispatcher. Error resources and null
     * locations are emitted as UnavailableLocation successes. Only the LOADING status, which
     * getAtBatLocation does not produce in this class, reaches subscribers as an Rx error.
     */
    @SuppressLint("MissingPermission")
    override fun getLocation(timeout: Long): Single<GeoLocation> {
        return Single.create { emitter ->
            CoroutineScope(Dispatchers.Main).launch {
                val result = getAtBatLocation()
                when (result.status) {
                    Resource.Status.SUCCESS -> {
                        val location = result.data
                        if (location == null) {
                            emitter.onSuccess(UnavailableLocation())
                        } else {
                            emitter.onSuccess(
                                AtBatGeoLocation(location.latitude, location.longitude)
                            )
                        }
                    }
                    Resource.Status.ERROR -> {
                        Timber.w(result.throwable)
                        emitter.onSuccess(UnavailableLocation())
                    }
                    Resource.Status.LOADING -> emitter.onError(Exception("Loading location"))
                }
            }
        }
    }
}
