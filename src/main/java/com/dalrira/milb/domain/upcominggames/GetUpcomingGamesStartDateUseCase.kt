/*
 * Returns the configured upcoming-games start date if it can be read and is not in the past, and
 * the current time otherwise.
 */
package com.dalrira.milb.domain.upcominggames

import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue
import java.time.ZonedDateTime

class GetUpcomingGamesStartDateUseCase(private val configRepository: ConfigRepository) {

    operator fun invoke(): ZonedDateTime {
        // runCatching catches any exception from the config read, so a failed read falls back to
        // now instead of being thrown.
        val startDate = runCatching {
            configRepository.zonedDateValueFor(ConfigValue.UPCOMING_GAMES_START_DATE)
        }

        return when {
            startDate.isSuccess -> {
                val date = startDate.getOrThrow()
                if (isValidDate(date)) date else ZonedDateTime.now()
            }

            else -> ZonedDateTime.now()
        }
    }


    /**
     * A date equal to now is valid, but one a minute ago is not and yields now.
     */
    private fun isValidDate(date: ZonedDateTime) = date.isBefore(ZonedDateTime.now()).not()
}
