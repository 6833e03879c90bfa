package com.dalrira.milb.domain.upcominggames

import com.dalrira.milb.app.logE
import com.dalrira.milb.app.logI
import com.dalrira.milb.data.upcominggames.UpcomingGamesRepository
import com.dalrira.milb.domain.upcominggames.data.UpcomingGamesDomainMapper
import com.dalrira.milb.domain.upcominggames.data.UpcomingGamesDomainModel
import com.dalrira.milb.utility.ZONE_ID_US_EASTERN
import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Get Upcoming Games use case class which handles the logic for converting the data received from
 * upcoming games data repository into domain models
 */
class GetUpcomingGamesUseCase(
    private val repository: UpcomingGamesRepository
) {
    /**
     * startDate is both the request start and the cutoff for filtering, so games the API returns
     * before it are still dropped.
     */
    suspend operator fun invoke(
        teamId: String,
        startDate: ZonedDateTime,
        endDate: ZonedDateTime,
    ): List<UpcomingGamesDomainModel> = withContext(Dispatchers.IO) {
        val mlbApiResponse =
            repository.getUpcomingGames(teamId, startDate, endDate) // fetch upcoming games items from API
        // A null dates list is treated as empty rather than failing the call.
        val upcomingGameDatesList = mlbApiResponse.dates ?: emptyList() // get dates list from response

        // Log items
        Timber.logI(TAG, "Upcoming Game items from api: (${upcomingGameDatesList.size}) \n${upcomingGameDatesList}")
        // Filtering keeps only games whose home team matches teamId, then drops past ones, and
        // stops after the first four in list order.
        val upcomingGamesList = UpcomingGamesDomainMapper().map(upcomingGameDatesList)

        // Filter unwanted items and return list
        filterUnusableItems(teamId, startDate, upcomingGamesList)
    }

    /**
     * Filter unused items
     */
    private fun filterUnusableItems(
        homeTeamId: String,  // The team of which upcoming games are needed
        currentTime: ZonedDateTime,  // Start date of the requested range
        items: List<UpcomingGamesDomainModel>  // List of upcoming games
    ): List<UpcomingGamesDomainModel> = items
        .asSequence()
        .filter { it.homeTeamId == homeTeamId }
        .filter { item ->
            isCurrentLocalizedTimeBeforeOrEqualToVenueLocalTime(
                current = currentTime,
                comparedToLocal = item.localGameDate,
                timeZoneIdString = item.gameDateTimeZoneId
            )
        }
        .take(MAX_ITEMS_TO_RETURN)
        .toList()

    /**
     * Compare timezone of "current date and time" versus
     * timezone of "venue's date and time"
     *
     * @param current The current date in `ZonedDateTime` format
     * taken from the phone's local time
     *
     * @param comparedToLocal The given event's date and time in
     * `LocalDateTime` format
     *
     * @param timeZoneIdString The venue's timezone ID string
     * to be converted into `ZoneId`
     *
     * @return True if Current date/time is before OR EQUAL TO Local date/time (exact same time)
     */
    private fun isCurrentLocalizedTimeBeforeOrEqualToVenueLocalTime(
        current: ZonedDateTime,
        comparedToLocal: LocalDateTime,
        timeZoneIdString: String
    ): Boolean {
        // Parse valid zoneId string, or default to Eastern time zone ID
        val zoneId: ZoneId = try {
            // An unknown or malformed zone ID falls back to US Eastern instead of dropping the
            // game.
            ZoneId.of(timeZoneIdString)
        } catch (e: DateTimeException) {
            Timber.logE(
                TAG,
                e,
                e.message ?: "Error when trying to convert an invalid string to ZoneId",
            )
            ZONE_ID_US_EASTERN // default to US Eastern time zone (EDT / EST)
        }
        // The venue-local time is read in the venue zone, so instants are compared: a 19:05 game
        // in America/Chicago is 20:05 Eastern, and a start of 20:00 Eastern keeps it. A game
        // exactly at the start is kept.
        return (current.isBefore(comparedToLocal.atZone(zoneId)) ||
                current.isEqual(comparedToLocal.atZone(zoneId)))
    }

    companion object {
        /**
         * Caps how many games are returned to the caller.
         */
        private const val MAX_ITEMS_TO_RETURN = 4
        private const val TAG = "GetUpcomingGamesUseCase"
    }
}
