/*
 * Groups one standings tab's type and year with an optional blurb, its sections and an optional
 * URL.
 */
package mlb.atbat.domain.model

import mlb.atbat.usecase.standings.StandingsType

data class StandingsTab(
    val type: StandingsType,
    val year: Int,
    val blurb: StandingsTabBlurb?,
    val sections: List<StandingsSection>,
    val url: String? = null,
)
