/*
 * Picks the date the scoreboard should open on: the configured scoreboard date when it has games
 * or falls outside every season range, otherwise the next scheduled game date after it, else
 * today. The current time drives the config lookup, and the scheduled dates come from a separate
 * call.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.model.ScoreboardConfig
import mlb.atbat.domain.repository.ScoreboardConfigRepository
import org.joda.time.DateTime
import org.joda.time.LocalDate
import timber.log.Timber

class GetScoreboardDateWithAutoFlipUseCase(
    private val scoreboardConfigRepository: ScoreboardConfigRepository,
    private val currentDateTime: CurrentDateTime,
    private val getDatesThatHaveGamesScheduled: GetDatesThatHaveGamesScheduled
) {

    suspend operator fun invoke(): LocalDate {
        val scoreboardConfig = getScoreboardConfig()
        val dates = getDatesThatHaveGamesScheduled.run()

        if (hasGameOn(dates, scoreboardConfig.currentScoreboardDate) || weAreCurrentlyOutOfSeason(scoreboardConfig)) {
            Timber.d("Games are scheduled on scoreboard default date [${scoreboardConfig.currentScoreboardDate}]")
            return scoreboardConfig.currentScoreboardDate.toLocalDate()
        }

        // Takes the first scheduled date in list order that, set to the current time of day, lies
        // after the configured date; with none, it falls back to today.
        val result = dates
            .firstOrNull { it.toDateTimeAtCurrentTime().millis > scoreboardConfig.currentScoreboardDate.millis }
            ?: currentDateTime.run().toLocalDate()

        Timber.d("Next date games being played on is [${result}]")

        return result
    }

    private suspend fun getScoreboardConfig() = currentDateTime.run()
        .let { scoreboardConfigRepository.getConfig(it) }
        .also { Timber.d("Got scoreboard config [$it]") }

    private fun hasGameOn(dates: List<LocalDate>, dateToCheck: DateTime) =
        dates.contains(dateToCheck.toLocalDate())

    private fun weAreCurrentlyOutOfSeason(config: ScoreboardConfig) =
        !config.ranges.any { it.contains(config.currentScoreboardDate) }
}
