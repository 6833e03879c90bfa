/*
 * Builds an AddFollowedPlayer from the Koin scope it is handed, pairing the unqualified
 * PlayerRepository with the UserPreferencesRepository registered under the "remoteUserPreferences"
 * name.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.domain.repository.PlayerRepository
import mlb.atbat.domain.repository.UserPreferencesRepository
import mlb.atbat.usecase.players.AddFollowedPlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DomainKoinModuleAddFollowedPlayerDefinition : Lambda<AddFollowedPlayer>(2), Function2<Scope,
    ParametersHolder, AddFollowedPlayer> {
  /**
   * The ParametersHolder is never read, so values passed at injection time change nothing; if no
   * "remoteUserPreferences" definition exists, resolution throws.
   */
  override fun invoke(`$this$factory`: Scope, it: ParametersHolder): AddFollowedPlayer =
      AddFollowedPlayer(`$this$factory`.get<PlayerRepository>(qualifier = null, parameters =
      null),
          `$this$factory`.get<UserPreferencesRepository>(qualifier =
          named("remoteUserPreferences"), parameters = null))
}
