/*
 * Produces a GetFollowedPlayers use case from a Koin scope, using the same unqualified
 * PlayerRepository lookup as the AddFollowedPlayer definition.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.domain.repository.PlayerRepository
import mlb.atbat.usecase.players.GetFollowedPlayers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DomainKoinModuleGetFollowedPlayersDefinition : Lambda<GetFollowedPlayers>(2), Function2<Scope,
    ParametersHolder, GetFollowedPlayers> {
  /**
   * Parameters passed in are ignored; only the scope affects the result.
   */
  override fun invoke(`$this$factory`: Scope, it: ParametersHolder): GetFollowedPlayers =
      GetFollowedPlayers(`$this$factory`.get<PlayerRepository>(qualifier = null, parameters = null))
}
