/*
 * Koin definition that assembles a game repository from an EPG-service repository, a sports-data
 * repository, the user repository and the database, all resolved eagerly from the calling scope.
 */
package mlb.atbat

import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.repository.EpgServiceGameRepository
import mlb.atbat.data.repository.MultiSourceGameRepository
import mlb.atbat.data.repository.SportsDataGameRepository
import mlb.atbat.domain.repository.GameRepository
import mlb.atbat.domain.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Alias for the Koin definition lambda shape that produces any GameRepository from a scope and its
 * parameters.
 */
typealias GameRepositoryDefinition = Scope.(ParametersHolder) -> GameRepository

/**
 * Definition for MultiSourceGameRepository.
 */
val MultiSourceGameRepositoryDefinition: GameRepositoryDefinition = {
    MultiSourceGameRepository(
        epgServiceGameRepository = get<EpgServiceGameRepository>(),
        sportsDataGameRepository = get<SportsDataGameRepository>(),
        userRepository = get<UserRepository>(),
        databaseSource = get<AtBatDatabase>()
    )
}
