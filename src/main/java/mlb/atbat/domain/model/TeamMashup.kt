package mlb.atbat.domain.model

/**
 * Standard and daylight abbreviations map to one rule-based zone; unknown values pass through, and
 * null stays null.
 */
fun TeamMashup.Ticket.timeZoneToValidTimeZone() : String? {
    // convert timezone abbreviations into valid time zone ids
    // usable with a TimeZone.getTimeZone() call

    return timeZoneHome?.let { tz ->
        when(tz) {
            "EST" -> "EST5EDT"
            "EDT" -> "EST5EDT"
            "CST" -> "CST6CDT"
            "CDT" -> "CST6CDT"
            "MST" -> "MST7MDT"
            "MDT" -> "MST7MDT"
            "PST" -> "PST8PDT"
            "PDT" -> "PST8PDT"
            "BST" -> "Europe/London"
            else -> tz
        }
    }
}
