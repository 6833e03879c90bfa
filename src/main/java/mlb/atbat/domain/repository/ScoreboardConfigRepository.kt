/*
 * Declares suspending scoreboard config reads for a given DateTime, in a default variant and a
 * without-skip variant.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.model.ScoreboardConfig

import org.joda.time.DateTime

interface ScoreboardConfigRepository {
    suspend fun getConfig(current: DateTime): ScoreboardConfig
    suspend fun getConfigWithoutSkip(current: DateTime): ScoreboardConfig
}
