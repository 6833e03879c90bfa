package com.dalrira.milb.domain.league

/**
 * Allows navigation from a sport code or SportCodeDisplay string to a sport code
 */
interface LeagueProvider {

    /**
     * Get all of the league sport code displays
     * @return league sport code displays
     */
    fun getAllLeagueSportCodeDisplays(): List<String>

    /**
     * Get the sport code string for a given sport code display string
     * @param sportCodeDisplay the string to search
     * @return the sport code string or null if it does not exist in the map
     */
    fun convertDisplayStringToSportCodeString(sportCodeDisplay: String): String?

    /**
     * Get the display string for a given class code string
     * @param classCode the string to search
     * @return the display string or null if it does not exist in the map
     */
    fun convertClassCodetoDisplayString(classCode: String): String?
}
