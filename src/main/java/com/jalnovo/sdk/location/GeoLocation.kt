package com.jalnovo.sdk.location

interface GeoLocation {
    /**
     * The geographic latitude - in degrees in the range -90, 90.
     */
    val latitude: Double?

    /**
     * The geographic longitude - in degrees in the range -180, 180.
     */
    val longitude: Double?

    /**
     * Verifies that the geographic location is a valid location value.
     */
    val isValid: Boolean
        get() {
            // Bounds are inclusive, so -90 and 180 pass; NaN fails every comparison and is
            // invalid.
            val lat = latitude
            val lon = longitude
            return lat != null && lon != null &&
                    lat >= -90 && lat <= 90 &&
                    lon >= -180 && lon <= 180
        }
}
