/*
 * League standings by division; the wild-card flag and timestamp pattern lie outside data-class
 * equality.
 */
package mlb.atbat.domain.model

data class StandingLeague(
        val leagueId: Int,
        val leagueName: String,
        val divisions: List<StandingDivision>) {
    var isWildCardList: Boolean = false
    val timeStampDateFormatterPattern: String = "MMM d, YYYY h:mma z"
}
