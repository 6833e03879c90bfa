package com.jalnovo.sdk.location

import io.reactivex.Single

/** Gives the device's location, within [timeout] milliseconds, for location-restricted content. */
interface GeoProvider {
    fun getLocation(timeout: Long): Single<out GeoLocation>
}
