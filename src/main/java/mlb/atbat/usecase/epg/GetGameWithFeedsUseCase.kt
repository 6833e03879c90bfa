/*
 * Loads one game with its EPG feeds by requesting the games for a game PK with features asking for
 * probable pitchers, linescore and media EPG. It then keeps the game at the given date.
 */
package mlb.atbat.usecase.epg

import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.domain.model.ContentFeatures
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.GameFeatures
import mlb.atbat.domain.model.LinescoreFeatures
import mlb.atbat.domain.model.MediaFeatures
import mlb.atbat.domain.model.ScheduleFeatures
import mlb.atbat.domain.repository.GameRepository
import org.joda.time.DateTime

@OpenForTesting
class GetGameWithFeedsUseCase(private val gameRepository: GameRepository) {
    suspend operator fun invoke(gamePk: Int, date: DateTime): Game? {
        val media =
            LinescoreFeatures()
        val content =
            GameFeatures(ContentFeatures(media = MediaFeatures(epg = true)))
        val schedule =
            ScheduleFeatures(
                probablePitcher = true,
                game = content,
                linescore = media
            )
        // Dates are matched by epoch millis, so equal instants match even in different zones; no
        // match or a null list yields null.
        return gameRepository.getGamesByGamePk(gamePk, schedule)?.firstOrNull { it.date.millis == date.millis }
    }
}
