package com.dalrira.milb.domain.upcominggames

import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue

/**
 * Use case class that handles the logic for getting the number of days for which upcoming games
 * data is fetched.
 */
class GetUpcomingGamesFetchDaysUseCase(
    private val configRepository: ConfigRepository,
) {
    /**
     * Returns the number of days for which upcoming games data should be fetched.
     * Max days can be [MAX_ACCEPTED_NUMBER_OF_DAYS]
     */
    operator fun invoke(): Long {
        val inputDays = configRepository.longValueFor(ConfigValue.UPCOMING_GAMES_FETCH_DAYS)

        // If the number of days is less than the min, return the min;
        // if it is more than the max, return the max
        return if (inputDays < MIN_ACCEPTED_NUMBER_OF_DAYS)
            // Clamps the configured value into 0..45, so -3 gives 0, 60 gives 45, and 30 is
            // returned unchanged.
            MIN_ACCEPTED_NUMBER_OF_DAYS
        else if (inputDays > MAX_ACCEPTED_NUMBER_OF_DAYS)
            MAX_ACCEPTED_NUMBER_OF_DAYS
        else inputDays
    }

    companion object {
        /**
         * Zero is inside the accepted range and is returned as is.
         */
        private const val MIN_ACCEPTED_NUMBER_OF_DAYS = 0L
        private const val MAX_ACCEPTED_NUMBER_OF_DAYS = 45L
    }
}
