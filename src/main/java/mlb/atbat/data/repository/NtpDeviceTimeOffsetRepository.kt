/*
 * Computes how far the device clock is from NTP time, in milliseconds.
 */
package mlb.atbat.data.repository

import mlb.atbat.data.datasource.NtpTimeDataSource
import mlb.atbat.domain.repository.DeviceTimeOffsetRepository

/**
 * @see [DeviceTimeOffsetRepository]
 */
class NtpDeviceTimeOffsetRepository(
    private val ntpTimeDataSource: NtpTimeDataSource,
) : DeviceTimeOffsetRepository {
    override fun getTimeOffset(): Long? {
        // Null when no NTP reading is available; for example, local 1000 minus NTP 900 gives 100,
        // meaning the device runs ahead.
        return ntpTimeDataSource.getNtpTime()?.let { ntpTimeMillis ->
            System.currentTimeMillis() - ntpTimeMillis
        }
    }
}
