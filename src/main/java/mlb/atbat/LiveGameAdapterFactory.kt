/*
 * Koin factory that builds a LiveGameAdapter from the resource, team and user repositories, the
 * database, a platform string and two adapters, all resolved from the scope.
 */
package mlb.atbat

import mlb.atbat.data.adapter.EPGStreamPermissionsAdapter
import mlb.atbat.data.adapter.GameStreamElementAdapter
import mlb.atbat.data.adapter.LiveGameAdapter
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.domain.repository.TeamRepository
import mlb.atbat.domain.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object LiveGameAdapterFactory : Function2<Scope, ParametersHolder, LiveGameAdapter> {
  /**
   * The platform string and GameStreamElementAdapter are the only qualified lookups, using
   * "convivaPlatform" and "DSS_ADAPTER". Every other dependency uses the default binding for its
   * type, and the ParametersHolder is not read.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): LiveGameAdapter =
      LiveGameAdapter(resourceRepository = scope.get<ResourceRepository>(null,  null),
                      teamRepository = scope.get<TeamRepository>(null,  null),
                      userRepository = scope.get<UserRepository>(null,  null),
                      databaseSource = scope.get<AtBatDatabase>(null,  null),
                      platform = scope.get<String>(named("convivaPlatform"), null),
                      gameStreamElementAdapter = scope.get<GameStreamElementAdapter>(named("DSS_ADAPTER"), null),
                      epgStreamPermissionsAdapter = scope.get<EPGStreamPermissionsAdapter>(null, null))
}
