/*
 * GeoLocation with both coordinates null, so isValid is false; every instance equals every other.
 */
package com.jalnovo.sdk.location

class UnavailableLocation : GeoLocation {
    override val latitude: Double? = null
    override val longitude: Double? = null

    override fun equals(other: Any?): Boolean {
        return other is UnavailableLocation
    }

    /**
     * Both fields are null, so this is always zero.
     */
    override fun hashCode(): Int {
        return (latitude?.hashCode() ?: 0) * 31 + (longitude?.hashCode() ?: 0)
    }
}
