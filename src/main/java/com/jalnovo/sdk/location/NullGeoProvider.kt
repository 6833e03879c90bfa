/*
 * Ignores the timeout and at once emits a location that isValid rejects.
 */
package com.jalnovo.sdk.location

import io.reactivex.Single

object NullGeoProvider : GeoProvider {
    override fun getLocation(timeout: Long): Single<out GeoLocation> =
            Single.just(UnavailableLocation())
}
