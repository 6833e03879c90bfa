/*
 * Holds standings query inputs, each kept as a string, including league ids.
 */
package mlb.atbat.domain.repository

data class StandingRequestParameters(
    val leagueIds: String,
    val year: String,
    val types: String
)
