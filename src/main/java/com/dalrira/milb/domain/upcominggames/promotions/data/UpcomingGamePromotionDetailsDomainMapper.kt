/*
 * Converts an UpcomingGamesGame from the data layer into the promotion-details domain model, or
 * returns null when it cannot. map first parses the game date and shifts it into the venue's time
 * zone. It then builds the teams, promotion list, venue and tickets link inside one try block. Any
 * exception, such as a failed !! on a null field, is logged through Timber and turned into a null
 * result.
 */
package com.dalrira.milb.domain.upcominggames.promotions.data

import com.dalrira.milb.app.logE
import com.dalrira.milb.data.upcominggames.data.UpcomingGamesGame
import com.dalrira.milb.utility.parseOptional
import java.time.ZoneId
import timber.log.Timber

object UpcomingGamePromotionDetailsDomainMapper {

    /**
     * ticketsLink comes from the first ticket entry whose type equals this value; if there is no
     * such entry, it becomes an empty string.
     */
    private const val TICKET_TYPE_MOBILE = "mobile"

    /**
     * Recomputed on each access from the runtime class's simple name and used as the log tag.
     */
    private val tag: String
        get() = this::class.java.simpleName

    // Any missing required field makes the whole mapping fail and yields null.
    fun map(
        data: UpcomingGamesGame?
    ): UpcomingGamePromotionDetailsDomainModel? =
        try {
            // Keeps the same instant and only changes the zone. If parseOptional yields null, the
            // !! fails; ZoneId.of throws for an unknown zone id; both cases end in the catch.
            val gameTime =
                data!!.gameDate!!
                    .parseOptional()!!
                    .withZoneSameInstant(ZoneId.of(data.venue!!.timeZone!!.id))

            UpcomingGamePromotionDetailsDomainModel(
                gamePk = data.gamePk.toString(),
                gameDate = gameTime,
                awayTeamId = data.teams!!.away!!.team!!.id!!.toString(),
                homeTeamId = data.teams!!.home!!.team!!.id!!.toString(),
                promotions = data.promotions?.map { promotion ->
                    UpcomingGamePromotionDomainModel(
                        displayIfPast = promotion.displayIfPast == true,
                        name = promotion.name.orEmpty(),
                        offerType = promotion.offerType.orEmpty(),
                        description = promotion.description.orEmpty(),
                        presentedBy = promotion.presentedBy.orEmpty(),
                        altPageUrl = promotion.altPageUrl.orEmpty(),
                        imageUrl = promotion.imageUrl.orEmpty(),
                        other = promotion.other.orEmpty(),
                        tlink = promotion.tlink.orEmpty()
                    )
                } ?: emptyList(),
                venue = UpcomingGameVenueDomainModel(
                    name = data.venue!!.name!!,
                    address = data.venue!!.location!!.address!!,
                    city = data.venue!!.location!!.city!!,
                    stateAbbreviation = data.venue!!.location!!.stateAbbrev!!,
                    postalCode = data.venue!!.location!!.postalCode!!
                ),
                ticketsLink = data.tickets?.firstOrNull { it.ticketType == TICKET_TYPE_MOBILE }?.ticketLinks?.home.orEmpty()
            )
        } catch (throwable: Throwable) {
            Timber.logE(
                tag = tag,
                message = "Cannot map upcoming game to domain model: ${throwable.message}",
                t = throwable
            )
            null
        }
}
