/*
 * Declares a deprecated suspending season config read; the deprecation points callers to
 * ScoreboardConfigRepository.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.model.SeasonConfig

@Deprecated(
    message = "This is using an old config and should no longer be used",
    replaceWith = ReplaceWith(expression = "ScoreboardConfigRepository")
)
interface SeasonConfigRepository {
    suspend fun getConfig(): SeasonConfig
}
