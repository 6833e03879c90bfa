/*
 * Koin factory function that builds a SetFollowedPlayers use case from an unqualified
 * PlayerRepository and the remoteUserPreferences repository, resolved the same way as
 * RemoveFollowedPlayerFactory.
 */
package mlb.atbat

import mlb.atbat.domain.repository.PlayerRepository
import mlb.atbat.domain.repository.UserPreferencesRepository
import mlb.atbat.usecase.players.SetFollowedPlayers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

@Suppress("ClassNaming")
internal object `SetFollowedPlayersFactory` : Function2<Scope, ParametersHolder, SetFollowedPlayers> {
    override fun invoke(scope: Scope, params: ParametersHolder): SetFollowedPlayers {
        val playerRepository: PlayerRepository = scope.get()
        // Changing this name to localUserPreferences would make the use case write followed
        // players through the local store instead of the remote one.
        val userPreferencesRepository: UserPreferencesRepository = scope.get(named("remoteUserPreferences"))
        return SetFollowedPlayers(playerRepository, userPreferencesRepository)
    }
}
