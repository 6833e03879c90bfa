/*
 * Fetches the first game a team plays in a short date window for a widget, and returns null
 * instead of throwing when anything fails. The window starts at the given date, or at the
 * auto-flipped scoreboard date when none is given. The repository is queried with a fixed feature
 * set, and the game it returns is logged. Network errors give null without logging, while other
 * exceptions are logged as errors first.
 */
package mlb.atbat.usecase.widget

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mlb.atbat.domain.exception.NetworkException
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.GameFeatures
import mlb.atbat.domain.model.LinescoreFeatures
import mlb.atbat.domain.model.ScheduleFeatures
import mlb.atbat.domain.model.VenueFeatures
import mlb.atbat.domain.repository.GameRepository
import mlb.atbat.usecase.GetScoreboardDateWithAutoFlipUseCase
import org.joda.time.LocalDate
import timber.log.Timber

class GetWidgetGameDataUseCase(
    private val gameRepository: GameRepository,
    private val getScoreboardDateWithAutoFlip: GetScoreboardDateWithAutoFlipUseCase
) {
    /**
     * Built once per instance and sent with every query: it requests ticket data, default
     * linescore features and the venue timezone.
     */
    private val features =
        ScheduleFeatures(
            game =
                GameFeatures(
                    tickets = true,
                ),
            linescore =
                LinescoreFeatures(),
            venue =
                VenueFeatures(
                    timezone = true,
                ),
        )

    /**
     * Gets the game data for the given team.
     * @param date The start date of the search; when null, the scoreboard date is used.
     * @see [GetScoreboardDateWithAutoFlipUseCase]
     */
    suspend operator fun invoke(
        teamId: Int,
        date: LocalDate? = null
    ): Game? =
        withContext(Dispatchers.IO) {
            try {
                val startDate = date ?: getScoreboardDateWithAutoFlip()
                // The end is four days after the start, so a start on day 10 of a month gives an
                // end on day 14.
                val endDate = startDate.plusDays(4)
                // Only the first game in the result is kept, so an empty result gives null.
                gameRepository
                    .getGamesByTeamId(
                        teamId = teamId,
                        startDate = startDate,
                        endDate = endDate,
                        features = features
                    ).firstOrNull()
                    .also {
                        Timber.d("Game data successfully retrieved from use case [$it]")
                    }
            } catch (e: Exception) {
                // A NetworkException is dropped silently, and every other exception is logged
                // before the same null result.
                if (e !is NetworkException) {
                    Timber.e(e, "Error fetching widget data, returning null")
                }
                null
            }
        }
}
