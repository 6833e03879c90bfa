/*
 * Supplies a nullable Long time offset for the device; its unit is not fixed here.
 */
package mlb.atbat.domain.repository

interface DeviceTimeOffsetRepository {

    fun getTimeOffset(): Long?
}
