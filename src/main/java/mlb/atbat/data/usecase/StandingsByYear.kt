package mlb.atbat.data.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mlb.atbat.domain.comparator.DivisionComparator
import mlb.atbat.domain.comparator.LeagueComparator
import mlb.atbat.domain.comparator.WildCardComparator
import mlb.atbat.domain.model.StandingDivision
import mlb.atbat.domain.model.StandingLeague
import mlb.atbat.domain.repository.StandingRequestParameters
import mlb.atbat.domain.repository.StandingsRepository

class StandingsByYear(private val standingsRepository: StandingsRepository) {

    /**
     * Fetches on the IO dispatcher and returns every league with its divisions sorted by
     * DivisionComparator, the leagues themselves sorted by LeagueComparator.
     */
    suspend fun updateLeagueStandingsForYear(requestParameters: StandingRequestParameters): List<StandingLeague> = withContext(Dispatchers.IO){
        val standings = standingsRepository.getStandings(requestParameters)
        sort(standings)
    }

    private suspend fun getLeagueStandings(){}

    private fun sort(leagues: List<StandingLeague>): List<StandingLeague>{
        return mutableListOf<StandingLeague>().apply {
            leagues.forEach {
                // sortedWith returns a new list, so the repository's division lists keep their
                // original order.
                add(StandingLeague(it.leagueId,it.leagueName,it.divisions.sortedWith(DivisionComparator)))
            }
        }.apply { sortWith(LeagueComparator) }
    }

    /**
     * Returns one league per input league, each with a single division (id 0) holding its division
     * leaders. Teams are ordered by leagueRank, and ties by pct ascending, with a null pct first.
     */
    fun createListOfDivisionLeaders(leagueStandings: List<StandingLeague>, displayName: String): List<StandingLeague> =
        leagueStandings.map {

            // Step 1 : Return a division that only contains the first (division winner) StandingTeam
            // which should have divisionRank == 1
            val divisionLeaders = it.divisions.map { division ->
                StandingDivision(
                    division.divisionId,
                    division.teamRecords.filter {
                        // If a division has no team with divisionRank 1, the first() below throws
                        // NoSuchElementException.
                        it.divisionRank == 1
                    })
            }

            // Step 2 : Map to StandingTeam
            divisionLeaders.map { it.teamRecords.first() }.apply {
                // Flags used in UI Code
                forEach {
                    // filter keeps the same team objects, so these flags also show up on the teams
                    // in leagueStandings.
                    it.isWildCardDisplay = true
                    it.isDivisionLeader = true
                }

                // Step 3 : Sort by LeagueRank, then by league record pct
            }.sortedWith(compareBy({it.leagueRank},{it.leagueRecord?.pct})).run {

                // Step 4 : Create StandingDivision with just a list of the Team Winners
                listOf(StandingDivision(0, this).apply { this.displayName = displayName })
            }.run {

                // Step 5 : Finally, Map to a new StandingLeague with StandingDivisions
                StandingLeague(it.leagueId,it.leagueName,this)
            }

        }


    /**
     * Mutates the passed wild card leagues in place. The map calls below run only for these side
     * effects.
     */
    fun createWildCardData(wildCardStandings: List<StandingLeague>, leagueLeadersList: List<StandingLeague>?, displayName: String): List<StandingLeague> {
        // Flags used in UI code: mark the league, name every division and flag every team for wild card display
        wildCardStandings.map { standingLeague ->
            standingLeague.isWildCardList = true
            standingLeague.divisions.map { standingDivision ->
                standingDivision.apply { this.displayName = displayName }.teamRecords.map {
                    it.isWildCardDisplay = true
                }
            }
        }

        return mutableListOf<List<StandingLeague>>().apply {
            wildCardStandings.forEach { wcStandingLeague ->

                // Create a list for each StandingLeague
                val leagueInnerList = mutableListOf<StandingLeague>()

                // Add the League Leader if not null
                leagueLeadersList?.apply {
                    // Leader is matched by leagueName, and only the first match is used. With no
                    // match, the group holds only the wild card league.
                    find { it.leagueName == wcStandingLeague.leagueName }?.apply { leagueInnerList.add(this) }
                }

                // Add the Wildcard Standings
                leagueInnerList.add(wcStandingLeague)
                
                // Grouping keeps each leader next to its wild card league through the sort. For
                // two leagues with leaders, the result is leader A, wild card A, leader B, wild
                // card B.
                add(leagueInnerList)
            }
        }.sortedWith(WildCardComparator).flatten()
    }
}
