/*
 * Declares a location source with a support flag and suspending country, zip and mock checks.
 */
package mlb.atbat.domain.functionality

interface Location {
    val locationSupported: Boolean

    suspend fun getCountryCode(): String?
    suspend fun getZipCode(): String?
    suspend fun isLocationMocked(): Boolean
}
