/*
 * Reports whether a moment has reached the configured flip hour in the configured time zone. For
 * example, 13:30 UTC seen in a UTC-4 zone is hour 9, which is before a flip hour of 10.
 */
package com.dalrira.milb.domain

import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue
import java.time.ZoneId
import java.time.ZonedDateTime

class IsPastFlipTimeUseCase(
    private val configRepository: ConfigRepository
) {
    operator fun invoke(date: ZonedDateTime): Boolean {
        val flipTimeHour = configRepository.stringValueFor(ConfigValue.FLIP_TIME_HOUR)
        // The hour is compared in the configured zone, not the caller's zone. A non-numeric hour
        // or an unknown zone id makes this call throw.
        return date
            .withZoneSameInstant(
                ZoneId.of(configRepository.stringValueFor(ConfigValue.FLIP_TIME_ZONE))
            ).hour >= flipTimeHour.toInt()
    }
}
