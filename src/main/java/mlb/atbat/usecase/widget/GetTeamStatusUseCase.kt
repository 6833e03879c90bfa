/*
 * Looks up a team's status for the season of the auto-flipped scoreboard date, doing the work on
 * the IO dispatcher.
 */
package mlb.atbat.usecase.widget

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mlb.atbat.domain.model.TeamStatus
import mlb.atbat.domain.repository.StandingsRepository
import mlb.atbat.usecase.GetScoreboardDateWithAutoFlipUseCase

class GetTeamStatusUseCase(
    private val standingsRepository: StandingsRepository,
    private val getScoreboardDateWithAutoFlip: GetScoreboardDateWithAutoFlipUseCase
) {
    suspend operator fun invoke(teamId: Int): TeamStatus? = withContext(Dispatchers.IO) {
        // The season is sent as the year of that date written as a decimal string.
        standingsRepository.getTeamStatus(
            teamId = teamId,
            season = getScoreboardDateWithAutoFlip().year.toString()
        )
    }
}
