/*
 * Turns a past DateTime into a short relative label by measuring the Period from it to now and
 * picking the coarsest bucket that applies. The label text is read once from the resource
 * repository at construction.
 */
package mlb.atbat.adapter

import mlb.atbat.base.R
import mlb.atbat.domain.repository.ResourceRepository

import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.format.PeriodFormatterBuilder

private val Period.isTwoDaysOrOlder: Boolean
    get() = (years > 0) || (months > 0) || (days > 2)

class DisplayTimestampAdapter(resourceRepository: ResourceRepository) {
    private val justNowString = resourceRepository.getString(R.string.display_timestamp_just_now)
    private val yesterdayString = resourceRepository.getString(R.string.display_timestamp_yesterday)
    private val hoursSuffixString = resourceRepository.getString(R.string.display_timestamp_hours_suffix)
    private val hourSuffixString = resourceRepository.getString(R.string.display_timestamp_hour_suffix)
    private val minutesSuffixString = resourceRepository.getString(R.string.display_timestamp_minute_suffix)

    operator fun invoke(dateTime: DateTime): String {
        val builder = PeriodFormatterBuilder()
        val now = DateTime()
        // Period splits the span into years, months, weeks, days, hours and minutes, so days stays
        // below seven and each check reads one field.
        val period = Period(dateTime, now)

        return when {
            period.days >= 2 || period.weeks > 0 || period.months > 0 || period.years > 0 -> "${dateTime.monthOfYear().asShortText} ${dateTime.dayOfMonth().asString}"
            period.days == 1 -> builder.appendLiteral(yesterdayString).toFormatter().print(period)
            // For example, 3 hours 20 minutes ago skips the first two branches and prints "3" plus
            // the hours suffix, while anything under ten minutes, such as 9, falls through to the
            // just-now text.
            period.hours > 1 -> builder.appendHours().appendSuffix(hoursSuffixString).printZeroNever().toFormatter().print(period)
            period.hours == 1 -> builder.appendHours().appendLiteral(hourSuffixString).toFormatter().print(period)
            period.minutes >= 10 -> PeriodFormatterBuilder().appendMinutes().appendSuffix(minutesSuffixString).printZeroNever().toFormatter().print(period)
            else -> builder.appendLiteral(justNowString).toFormatter().print(period)
        }
    }
}
