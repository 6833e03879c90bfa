/*
 * Wraps a repository lookup of one team's games between two dates in a cold Flow that emits a
 * single list. The lookup runs only when the flow is collected, drops the time of day from both
 * bounds, and requests venue location data.
 */
package mlb.atbat.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.ScheduleFeatures
import mlb.atbat.domain.model.VenueFeatures
import mlb.atbat.domain.repository.GameRepository
import org.joda.time.DateTime

class GetTeamGamesByPeriod(
    private val gameRepository: GameRepository
) {

    suspend operator fun invoke(
        teamID: Int,
        startDate: DateTime,
        endDate: DateTime,
        includeAllStarGame: Boolean = false
    ): Flow<List<Game>> = flow {
        val result =
            gameRepository.getGamesByTeamId(
                teamID,
                startDate.toLocalDate(),
                endDate.toLocalDate(),
                features = ScheduleFeatures(venue = VenueFeatures(location = true)),
                includeAllStarGame = includeAllStarGame
            )
        emit(result)
    }
}
