package mlb.atbat.domain.model

import java.util.Locale

/**
 * baseUrl needs two string slots, filled by the url name then dateString; "Red Sox" gives
 * "redsox".
 */
fun Team.getScheduleUrl(baseUrl: String, dateString: String) : String {
    when(this.commonName) {
        "Red Sox", "Blue Jays", "White Sox", "D-backs" -> {
            // flatten common names for these 4 teams
            val commonNameOnly = this.commonName.replace("[^A-Za-z0-9]".toRegex(), "").toLowerCase(Locale.ROOT)
            return String.format(baseUrl, commonNameOnly, dateString)
        }
        "A's" -> {
            return String.format(baseUrl, "athletics", dateString)
        }
        else -> {
            // Other names are only lowercased, so any space or punctuation stays in the url.
            return String.format(baseUrl, this.commonName.toLowerCase(Locale.ROOT), dateString)
        }
    }
}

fun Team.getCommonNameForUrl() : String {
    // common names that don't lowercase into a usable url segment are mapped explicitly
    return when(this.commonName) {
        "Red Sox" -> {
            "redsox"
        }
        "Blue Jays" -> {
            "bluejays"
        }
        "A's" -> {
            "athletics"
        }
        "White Sox" -> {
            "whitesox"
        }
        "D-backs" -> {
            "dbacks"
        }
        else -> {
            commonName.toLowerCase(Locale.ROOT)
        }
    }
}

/**
 * Location is removed ignoring case, then leftover outer spaces are trimmed.
 */
fun Team.getCommonNameWithoutAbbreviations() : String {
    // use this when common name without abbreviations are needed
    return this.fullName.replace(this.teamLocation, "", true).trim()
}
