/*
 * Loads the games for one gamePk, asking the repository for schedule data with every feature flag
 * enabled, so content, tickets, series status and linescore details arrive together.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.model.ContentFeatures
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.GameFeatures
import mlb.atbat.domain.model.HighlightsFeatures
import mlb.atbat.domain.model.LinescoreFeatures
import mlb.atbat.domain.model.MediaFeatures
import mlb.atbat.domain.model.ScheduleFeatures
import mlb.atbat.domain.repository.GameRepository

class GetGamesByGamePkUseCase(private val gameRepository: GameRepository) {

    suspend operator fun invoke(gamePk: Int): List<Game> {
        // The seven positional flags are all true; their meaning follows the ScheduleFeatures
        // parameter order.
        val features = ScheduleFeatures(
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            GameFeatures(
                content = ContentFeatures(
                    highlights = HighlightsFeatures.ALL,
                    media = MediaFeatures.ALL
                ),
                tickets = true,
                seriesStatus = true
            ),
            LinescoreFeatures(
                defense = true,
                matchup = true,
                runners = true
            )
        )

        // A null repository result becomes an empty list, so callers never receive null.
        return gameRepository.getGamesByGamePk(gamePk = gamePk, features = features).orEmpty()
    }
}
