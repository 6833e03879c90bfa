/*
 * Builds the scoreboard config repository from the beans named "flip" and "flipRemote", followed
 * by two dependencies Koin resolves by type.
 */
package mlb.atbat

import mlb.atbat.data.repository.config.ScoreboardConfigRepositoryImpl
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val ScoreboardConfigRepositoryDefinition: Definition<ScoreboardConfigRepositoryImpl> = {
    ScoreboardConfigRepositoryImpl(
        get(named("flip")),
        get(named("flipRemote")),
        get(),
        get()
    )
}
