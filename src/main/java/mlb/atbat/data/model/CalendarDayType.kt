/*
 * Places a calendar day in the previous, current or following month.
 */
package mlb.atbat.data.model

enum class CalendarDayType {
    PREVIOUS_MONTH, CURRENT_MONTH, SUBSEQUENT_MONTH
}
