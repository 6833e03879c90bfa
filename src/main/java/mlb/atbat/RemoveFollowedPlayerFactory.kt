/*
 * Koin factory function that builds a RemoveFollowedPlayer use case from an unqualified
 * PlayerRepository and the user preferences repository bound under remoteUserPreferences.
 */
package mlb.atbat

import mlb.atbat.domain.repository.PlayerRepository
import mlb.atbat.domain.repository.UserPreferencesRepository
import mlb.atbat.usecase.players.RemoveFollowedPlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

@Suppress("ClassNaming")
internal object `RemoveFollowedPlayerFactory` : Function2<Scope, ParametersHolder, RemoveFollowedPlayer> {
    override fun invoke(scope: Scope, params: ParametersHolder): RemoveFollowedPlayer {
        val playerRepository: PlayerRepository = scope.get()
        // The remote-qualified store is requested here, unlike the privacy string factories that
        // take localUserPreferences, so followed-player removal goes through a different
        // preferences binding.
        val userPreferencesRepository: UserPreferencesRepository = scope.get(named("remoteUserPreferences"))
        return RemoveFollowedPlayer(playerRepository, userPreferencesRepository)
    }
}
