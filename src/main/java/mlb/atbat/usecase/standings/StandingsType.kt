/*
 * Lists the standings kinds that GetStandings switches on.
 */
package mlb.atbat.usecase.standings

enum class StandingsType {
REGULAR_SEASON,
WILD_CARD,
SPRING_TRAINING,
POST_SEASON
}
