package mlb.atbat.adapter

import org.joda.time.Period

/**
 * True for any year or month, or more than two days.
 */
private val Period.isTwoDaysOrOlder: Boolean
    get() = (years > 0) || (months > 0) || (days > 2)
