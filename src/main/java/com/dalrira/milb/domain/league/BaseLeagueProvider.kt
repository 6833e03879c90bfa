/*
 * Implements LeagueProvider with no state of its own, translating between display strings, class
 * codes and sport code strings only through MilbClassCode's conversion functions.
 */
package com.dalrira.milb.domain.league

/**
 * Allows navigation from a sport code or SportCodeDisplay string to a sport code
 */
class BaseLeagueProvider : LeagueProvider {

    override fun getAllLeagueSportCodeDisplays(): List<String> {
        return MilbClassCode.values().map { MilbClassCode.displayStringFromClassCode(it) }
    }

    override fun convertDisplayStringToSportCodeString(sportCodeDisplay: String): String? {
        // Returns null when the display string matches no class code, and returns that class
        // code's sport code string otherwise.
        return MilbClassCode.classCodeFromDisplayString(sportCodeDisplay)?.let {
            MilbClassCode.sportCodeStringFromClassCode(it)
        }
    }

    override fun convertClassCodetoDisplayString(classCode: String): String? {
        return MilbClassCode.classCodeFromSportCodeString(classCode)?.let {
            MilbClassCode.displayStringFromClassCode(it)
        }
    }
}
