/*
 * Holds one upcoming game's venue-zoned start time, zone fields, promotion count, and team and
 * game ids as strings.
 */
package com.dalrira.milb.domain.upcominggames.data

import java.time.LocalDateTime
import java.time.ZonedDateTime

data class UpcomingGamesDomainModel(
    val zonedDate: ZonedDateTime,
    val localGameDate: LocalDateTime,
    val gameDateTimeZoneId: String,
    val gameDateTimeZone: String,
    val awayTeamId: String,
    val homeTeamId: String,
    val promotionCount: Int,
    val gamePk: String
)
