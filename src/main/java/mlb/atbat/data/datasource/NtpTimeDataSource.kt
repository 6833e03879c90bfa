/*
 * Supplies an NTP time as a Long, and null is a permitted result.
 */
package mlb.atbat.data.datasource

interface NtpTimeDataSource {
    fun getNtpTime(): Long?
}
