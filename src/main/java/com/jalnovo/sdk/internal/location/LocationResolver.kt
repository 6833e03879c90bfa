package com.jalnovo.sdk.internal.location

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.location.GeoLocation
import com.jalnovo.sdk.location.GeoProvider
import com.jalnovo.sdk.location.UnavailableLocation
import io.reactivex.Single

/**
 * The device's location for the token service, from the app's [GeoProvider]; an unavailable
 * location when the provider fails or takes longer than [timeout] milliseconds.
 */
class LocationResolver(private val geoProvider: GeoProvider, private val timeout: Long = 5000) {
    fun getLocation(transaction: ServiceTransaction): Single<GeoLocation> =
        geoProvider.getLocation(timeout)
            .map { it as GeoLocation }
            .onErrorReturn {
                transaction.d(this, "LocationUnavailable", it.message)
                UnavailableLocation()
            }
}
