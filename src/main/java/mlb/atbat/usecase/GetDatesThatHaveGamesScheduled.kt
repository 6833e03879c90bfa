/*
 * Looks up the scoreboard config for the current time and returns the dates with games inside its
 * ranges, optionally including MiLB.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.repository.ScoreboardConfigRepository
import org.joda.time.LocalDate

class GetDatesThatHaveGamesScheduled(
    private val localDatesWithGamesInRange: LocalDatesWithGamesInRange,
    private val scoreboardConfigRepository: ScoreboardConfigRepository,
    private val currentDateTime: CurrentDateTime
) {
    /**
     * The nullable flag is passed on unchanged.
     */
    suspend fun run(includeMiLB: Boolean? = false): List<LocalDate> {
        val now = currentDateTime.run()
        val config = scoreboardConfigRepository.getConfig(now)
        return localDatesWithGamesInRange.run(config.ranges, includeMiLB)
    }
}
