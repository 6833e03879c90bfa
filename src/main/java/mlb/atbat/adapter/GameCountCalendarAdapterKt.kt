package mlb.atbat.adapter

/**
 * 6 weeks × 7 days = 42, enough rows for any month's layout.
 */
private const val CALENDAR_MONTH_CELL_COUNT = 42
private const val NUMBER_OF_WEEKS = 6
private const val DAYS_IN_A_WEEK = 7
