/*
 * Turns the upcoming-games view model's content states and navigation events into plain UI models.
 * The loading and default states both carry the localized section title and button text. Loading
 * also sets showLoading, default adds one formatted item per game, and empty only hides the
 * section. Each game item splits the local game date into a weekday, a day of month and a time
 * string with the time zone, while dateToTrack formats the zoned date as month-day-year. The
 * injected Context supplies every localized string.
 */
package com.dalrira.milb.ui.home.upcominggames.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.ui.home.upcominggames.UpcomingGamesViewModel
import java.time.format.DateTimeFormatter

class UpcomingGamesUiMapper(private val context: Context) {

	fun mapContent(contentState: UpcomingGamesViewModel.ContentState): UpcomingGamesUiModel = when (contentState) {
		is UpcomingGamesViewModel.ContentState.Loading -> prepareLoadingStateData()
		is UpcomingGamesViewModel.ContentState.Default -> prepareDefaultStateData(contentState)
		is UpcomingGamesViewModel.ContentState.Empty -> prepareEmptyStateData()
	}

	/**
	 * Only the fields for the chosen event are set and the rest keep their empty defaults, so a
	 * consumer must check goToDetails or openBrowser to know which fields hold data.
	 */
	fun mapNavigation(
		navigationEvent: UpcomingGamesViewModel.NavigationEvent
	): UpcomingGamesNavigationModel = when (navigationEvent) {
		is UpcomingGamesViewModel.NavigationEvent.GoToDetails -> UpcomingGamesNavigationModel(
			teamId = navigationEvent.teamId,
			gamePk = navigationEvent.gamePk,
			goToDetails = true
		)

		is UpcomingGamesViewModel.NavigationEvent.OpenBrowser -> UpcomingGamesNavigationModel(
			url = navigationEvent.url,
			openBrowser = true
		)
	}

	private fun prepareLoadingStateData() = UpcomingGamesUiModel(
		sectionTitle = getSectionTitle(),
		sectionButtonText = getSectionButtonText(),
		showLoading = true
	)

	private fun prepareDefaultStateData(state: UpcomingGamesViewModel.ContentState.Default): UpcomingGamesUiModel {
		// Example: a local game date of Friday 5 July at 19:05 gives dayOfWeek "Fri" in an English
		// locale, date "5", and a time built from "7:05 PM" plus the game's time zone.
		val upcomingGamesList = state.upcomingGamesData.map { item ->
			UpcomingGamesItemModel(
				awayTeam = item.awayTeamName,
				dayOfWeek = item.upcomingGameDomainData.localGameDate.format(DateTimeFormatter.ofPattern("EEE")),
				date = item.upcomingGameDomainData.localGameDate.dayOfMonth.toString(),
				time = context.getString(
					R.string.upcoming_games_time_zone,
					item.upcomingGameDomainData.localGameDate.format(
						DateTimeFormatter.ofPattern(
							"h:mm a"
						)
					),
					item.upcomingGameDomainData.gameDateTimeZone
				),
				awayTeamLogoUrl = item.awayTeamLogoUrl,
				promotions = getPromotionsText(
					promotionsCount = item.upcomingGameDomainData.promotionCount,
					context = context
				),
				gamePk = item.upcomingGameDomainData.gamePk,
				dateToTrack = DateTimeFormatter.ofPattern("MM-dd-yyyy")
					.format(item.upcomingGameDomainData.zonedDate)
			)
		}
		return UpcomingGamesUiModel(
			sectionTitle = getSectionTitle(),
			sectionButtonText = getSectionButtonText(),
			upcomingGamesList = upcomingGamesList,
		)
	}

	private fun prepareEmptyStateData() = UpcomingGamesUiModel(hideSection = true)

	private fun getSectionTitle() = context.getString(R.string.upcoming_games_header_text)

	private fun getSectionButtonText() =
		context.getString(R.string.upcoming_games_see_all_button_text)

	/**
	 * A count of zero gives an empty string rather than a plural phrase; any other count chooses
	 * the plural form and is also inserted into the text.
	 */
	private fun getPromotionsText(promotionsCount: Int, context: Context): String =
		if (promotionsCount == 0) {
			""
		} else {
			context.resources.getQuantityString(
				R.plurals.upcoming_games_promotion_text,
				promotionsCount,
				promotionsCount
			)
		}
}
