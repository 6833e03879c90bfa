/*
 * Converts the view model's content state into the details screen's UI model. Every label and
 * format string comes from Android string resources read through the held Context, so the visible
 * text follows that Context's resource configuration. Promotions are filtered and mapped first,
 * and the promotions section is shown only when at least one item survives the filter. Helpers
 * format the date, venue address and team subtitles by passing values into resource format
 * strings.
 */
package com.dalrira.milb.ui.home.upcominggamedetails.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.domain.upcominggames.promotions.data.UpcomingGamePromotionDomainModel
import com.dalrira.milb.ui.home.upcominggamedetails.UpcomingGameDetailsViewModel
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class UpcomingGameDetailsUiMapper(
    private val context: Context
) {
    fun map(contentState: UpcomingGameDetailsViewModel.ContentState): UpcomingGameDetailsUiModel {
        // The when has only the Default branch and no else, so a new ContentState subtype needs a
        // branch here before this compiles.
        return when (contentState) {
            is UpcomingGameDetailsViewModel.ContentState.Default -> {
                // The list is built once, up front, so the section flag and the item list come
                // from the same filtered result.
                val promotionItems = getPromotionItems(contentState.promotions)
                // The title passes the away team before the home team. A team with no parent team
                // gets an empty string, not null, as the second subtitle argument.
                UpcomingGameDetailsUiModel(
                    title = getTitle(
                        awayTeam = contentState.awayTeam.clubFullName,
                        homeTeam = contentState.homeTeam.clubFullName
                    ),
                    date = getDate(contentState.date),
                    buyTicketsButtonLink = contentState.ticketsLink,
                    buyTicketsButtonText = getBuyTicketsButtonText(),
                    showPromotionsSection = promotionItems.isNotEmpty(),
                    promotionsSectionTitle = getPromotionsSectionTitle(),
                    promotionItems = promotionItems,
                    locationHeader = getLocationHeader(),
                    venueName = contentState.venue.name,
                    venueLocation = buildVenueLocation(contentState.venue),
                    teamsMatchupHeader = getTeamsMatchupHeader(),
                    homeTeam = UpcomingGameDetailsTeamUiModel(
                        teamName = contentState.homeTeam.clubFullName,
                        teamSubtitle = getTeamSubtitle(
                            contentState.homeTeam.className,
                            contentState.homeTeam.parentTeam?.teamFullName ?: ""
                        ),
                        imageUrl = contentState.homeTeamLogoImageUrl
                    ),
                    awayTeam = UpcomingGameDetailsTeamUiModel(
                        teamName = contentState.awayTeam.clubFullName,
                        teamSubtitle = getTeamSubtitle(
                            contentState.awayTeam.className,
                            contentState.awayTeam.parentTeam?.teamFullName ?: ""
                        ),
                        imageUrl = contentState.awayTeamLogoImageUrl
                    ),
                )
            }
        }
    }

    private fun getTitle(awayTeam: String, homeTeam: String) =
        context.getString(R.string.upcoming_game_details_header_text, awayTeam, homeTeam)

    private fun getBuyTicketsButtonText() =
        context.getString(R.string.upcoming_game_details_buy_tickets_button_text)

    private fun getPromotionsSectionTitle() =
        context.getString(R.string.upcoming_game_details_promotions_section_title)

    /**
     * This label and the more-info label are read again for every promotion item that
     * getPromotionItems maps.
     */
    private fun getPromotionsPresentedByLabel() =
        context.getString(R.string.upcoming_game_details_promotions_presented_by_text)

    private fun getPromotionsMoreInfoLabel() =
        context.getString(R.string.upcoming_game_details_promotions_more_info_text)

    private fun getPromotionsSpecialButtonLabel() =
        context.getString(R.string.upcoming_game_details_promotions_special_button_text)

    /**
     * Promotions whose displayIfPast is false are dropped. The rest keep their order, with text
     * fields trimmed and URLs passed through untouched.
     */
    private fun getPromotionItems(promotions: List<UpcomingGamePromotionDomainModel>) = promotions
        .filter { it.displayIfPast }
        .map {
            // The trimmed other text becomes the special button label, falling back to the default
            // label when it is blank. For example, "  Get deal " gives "Get deal", while "  "
            // gives the default label. Whether the button shows depends on tlink, not on this
            // text.
            val link = it.other.trim()
            UpcomingGamePromotionUiModel(
                subtitle = it.offerType.trim(),
                title = it.name.trim(),
                description = it.description.trim(),
                presentedBy = if (it.presentedBy.isNotEmpty()) {
                    "${getPromotionsPresentedByLabel()} ${it.presentedBy.trim()}"
                } else {
                    ""
                },
                moreInfoUrl = it.altPageUrl,
                showMoreInfo = it.altPageUrl.isNotEmpty(),
                moreInfoLabel = getPromotionsMoreInfoLabel(),
                imageUrl = it.imageUrl,
                showSpecialPromoButton = it.tlink.isNotEmpty(),
                specialPromoButtonLabel = if (link.isNotEmpty()) link else getPromotionsSpecialButtonLabel(),
                specialPromoButtonLink = it.tlink,
            )
        }

    /**
     * Formats in the value's own zone, without conversion. Weekday and month names come from the
     * default locale that ofPattern uses. lowercase turns a time such as 7:05PM into 7:05pm before
     * both parts fill the date format string.
     */
    private fun getDate(date: ZonedDateTime): String {
        val datePart = date.format(
            DateTimeFormatter.ofPattern("EEE, MMM d")
        )
        val timePart = date.format(
            DateTimeFormatter.ofPattern("h:mma")
        ).lowercase()
        return context.getString(R.string.upcoming_game_details_date_text, datePart, timePart)
    }

    private fun getLocationHeader() =
        context.getString(R.string.upcoming_game_details_location_header_text)

    /**
     * Address, city, state abbreviation and postal code fill the format string in that order, with
     * no check for empty fields.
     */
    private fun buildVenueLocation(venue: UpcomingGameVenueModel) =
        context.getString(
            R.string.upcoming_game_details_location_address_text,
            venue.address,
            venue.city,
            venue.stateAbbreviation,
            venue.postalCode
        )

    /**
     * The caller has already turned a missing parent team name into an empty string.
     */
    private fun getTeamSubtitle(className: String, parentTeamName: String) =
        context.getString(
            R.string.upcoming_game_details_teams_matchup_team_subtitle_text,
            className,
            parentTeamName
        )

    private fun getTeamsMatchupHeader() =
        context.getString(R.string.upcoming_game_details_teams_matchup_section_header)
}
