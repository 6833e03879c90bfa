/*
 * Holds one upcoming game's promotion details for the domain layer, with the game time in the
 * venue's zone.
 */
package com.dalrira.milb.domain.upcominggames.promotions.data

import java.time.ZonedDateTime

data class UpcomingGamePromotionDetailsDomainModel(
    val gamePk: String,
    val gameDate: ZonedDateTime,
    val awayTeamId: String,
    val homeTeamId: String,
    val promotions: List<UpcomingGamePromotionDomainModel>,
    val venue: UpcomingGameVenueDomainModel,
    val ticketsLink: String
)
