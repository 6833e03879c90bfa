/*
 * Bundles an upcoming game's domain data with the away team's name and logo URL for UI mapping.
 */
package com.dalrira.milb.ui.home.upcominggames.data

import com.dalrira.milb.domain.upcominggames.data.UpcomingGamesDomainModel

data class UpcomingGameDataModel(
	val upcomingGameDomainData: UpcomingGamesDomainModel,
	val awayTeamName: String,
	val awayTeamLogoUrl: String,
)
