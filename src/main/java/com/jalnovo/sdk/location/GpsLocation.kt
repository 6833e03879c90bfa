/*
 * Value-equal GeoLocation whose coordinates are never null; isValid still checks ranges.
 */
package com.jalnovo.sdk.location

data class GpsLocation(override val latitude: Double, override val longitude: Double) : GeoLocation
