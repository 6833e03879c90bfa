/*
 * Holds the display-ready values for an upcoming game's details screen, covering its text, ticket
 * link, venue, promotions and both teams in one immutable value.
 */
package com.dalrira.milb.ui.home.upcominggamedetails.data

/**
 * Only the three promotions fields lack defaults, so every construction must supply them.
 */
data class UpcomingGameDetailsUiModel(
    val title: String = "",
    val date: String = "",
    val buyTicketsButtonLink: String = "",
    val buyTicketsButtonText: String = "",
    val showPromotionsSection: Boolean,
    val promotionsSectionTitle: String,
    val promotionItems: List<UpcomingGamePromotionUiModel>,
    val locationHeader: String = "",
    val venueName: String = "",
    val venueLocation: String = "",
    val teamsMatchupHeader: String = "",
    val homeTeam: UpcomingGameDetailsTeamUiModel = UpcomingGameDetailsTeamUiModel(),
    val awayTeam: UpcomingGameDetailsTeamUiModel = UpcomingGameDetailsTeamUiModel()
)
