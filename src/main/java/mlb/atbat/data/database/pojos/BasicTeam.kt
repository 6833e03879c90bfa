/*
 * Represents one team with its favorite settings attached, and turns the first setting into a
 * numeric favorite priority when the object is built. Stadium details, split-squad status and the
 * team record are mutable and can be filled in after construction. toLocalDataTeam writes the team
 * data back into the LocalDataTeam shape and leaves the favorite data behind.
 */
package mlb.atbat.data.database.pojos

import mlb.atbat.data.database.entities.FavoriteSetting
import mlb.atbat.data.database.entities.LocalDataTeam
import mlb.atbat.domain.model.TeamRecord

data class BasicTeam(
    val id: Int,
    val fullName: String,
    val commonName: String,
    val clubId: String,
    val abbreviation: String,
    val primaryColorCode: String,
    val primaryDarkColorCode: String,
    val secondaryColorCode: String,
    val secondaryDarkColorCode: String,
    val iconColorCode: String,
    val iconDarkColorCode: String,
    val clubUrl: String,
    val stadiumId: Int,
    var stadiumName: String,
    val leagueName: String,
    val leagueId: Int,
    val divisionName: String,
    val divisionId: Int,
    val ticketsUrlParam: String,
    val location: String,
    val venueId: Int,
    var stadiumCapacity: String,
    var stadiumLocation: String,
    var firstYearOfPlay: String,
    val _favoriteSetting: List<FavoriteSetting>,
) {
    var isSplitSquad: Boolean = false

    var teamRecord: TeamRecord? = null

    /**
     * Computed once at construction. For example, a first setting with priority 3 gives 3, while a
     * priority of 0 or an empty list gives NO_PRIORITY (100).
     */
    var favoritePriority: Int = prioritize(this)

    /**
     * Initialized right after favoritePriority in declaration order, so it reflects only the
     * initial priority, and later assignments to favoritePriority do not change it.
     */
    val isFavorite = favoritePriority != NO_PRIORITY

    /**
     * Maps leagueName and divisionName to league and division; the favorite settings, split-squad
     * flag and team record are not carried over.
     */
    fun toLocalDataTeam(): LocalDataTeam {
        return LocalDataTeam(
            id = id,
            fullName = fullName,
            commonName = commonName,
            clubId = clubId,
            abbreviation = abbreviation,
            primaryColorCode = primaryColorCode,
            primaryDarkColorCode = primaryDarkColorCode,
            secondaryColorCode = secondaryColorCode,
            secondaryDarkColorCode = secondaryDarkColorCode,
            iconColorCode = iconColorCode,
            iconDarkColorCode = iconDarkColorCode,
            clubUrl = clubUrl,
            stadiumId = stadiumId,
            stadiumName = stadiumName,
            stadiumCapacity = stadiumCapacity,
            stadiumLocation = stadiumLocation,
            firstYearOfPlay = firstYearOfPlay,
            league = leagueName,
            leagueId = leagueId,
            division = divisionName,
            divisionId = divisionId,
            ticketsUrlParam = ticketsUrlParam,
            location = location,
            venueId = venueId,
        )
    }

    companion object {
        /**
         * A stored priority of 0 means "not prioritized" and is turned into NO_PRIORITY.
         */
        const val UNPRIORITIZED = 0
        const val NO_PRIORITY = 100

        private fun prioritize(basic: BasicTeam): Int {
            return basic._favoriteSetting.firstOrNull()?.priority?.takeIf { it != UNPRIORITIZED } ?: NO_PRIORITY
        }
    }
}
