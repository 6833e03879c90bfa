/*
 * Turns schedule dates from the data layer into one flat list of per-game domain models, shifting
 * each parsed start time into its venue's time zone. Output keeps date order, then game order
 * within each date.
 */
package com.dalrira.milb.domain.upcominggames.data

import com.dalrira.milb.app.logE
import com.dalrira.milb.data.upcominggames.data.UpcomingGamesDate
import com.dalrira.milb.utility.parseOptional
import java.time.ZoneId
import timber.log.Timber

class UpcomingGamesDomainMapper {
    fun map(items: List<UpcomingGamesDate>): List<UpcomingGamesDomainModel> {
        // mapNotNull drops the null that a failed date yields, and flatten then joins each date's
        // game list into one list.
        return items.mapNotNull {
            // Dates whose games have incomplete data are logged and skipped
            try {
                it.games!!.map { game ->
                    val calculatedValue =
                        parseOptional(game.gameDate!!)!!.withZoneSameInstant(
                            ZoneId.of((game.venue!!.timeZone!!.id!!))
                        )
                    // localGameDate is the venue's wall-clock time, taken from the already shifted
                    // zonedDate.
                    UpcomingGamesDomainModel(
                        zonedDate = calculatedValue,
                        localGameDate = calculatedValue.toLocalDateTime(),
                        gameDateTimeZoneId = game.venue.timeZone.id,
                        gameDateTimeZone = game.venue.timeZone.tz!!,
                        awayTeamId = game.teams!!.away!!.team!!.id.toString(),
                        homeTeamId = game.teams.home!!.team!!.id.toString(),
                        promotionCount = game.promotions?.size ?: 0,
                        gamePk = game.gamePk.toString()
                    )
                }
            } catch (e: Throwable) {
                // Catching Throwable covers both a failed null assertion and a zone id that
                // ZoneId.of rejects.
                Timber.logE(TAG, e, "Thrown an error while mapping tickets to domain: ${e.message}")
                null
            }
        }.flatten()
    }

    companion object {
        private const val TAG = "UpcomingGamesDomainMapper"
    }
}
