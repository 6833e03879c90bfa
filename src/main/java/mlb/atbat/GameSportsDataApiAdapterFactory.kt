/*
 * Koin factory that builds a GameSportsDataApiAdapter from three repositories, the database, a
 * platform string and two other adapters, all resolved from the scope. It resolves the same seven
 * dependencies, with the same qualifiers, as LiveGameAdapterFactory.
 */
package mlb.atbat

import mlb.atbat.data.adapter.EPGStreamPermissionsAdapter
import mlb.atbat.data.adapter.GameSportsDataApiAdapter
import mlb.atbat.data.adapter.GameStreamElementAdapter
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.domain.repository.TeamRepository
import mlb.atbat.domain.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object GameSportsDataApiAdapterFactory :
    Function2<Scope, ParametersHolder, GameSportsDataApiAdapter> {
    /**
     * Two lookups use named qualifiers. The platform string comes from the binding named
     * "convivaPlatform" and the stream element adapter from "DSS_ADAPTER". If either binding is
     * missing, Koin throws during resolution.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): GameSportsDataApiAdapter = GameSportsDataApiAdapter(
        resourceRepository = scope.get<ResourceRepository>(null,  null),
        teamRepository = scope.get<TeamRepository>(null,  null),
        userRepository = scope.get<UserRepository>(null,  null),
        databaseSource = scope.get<AtBatDatabase>(null,  null),
        platform = scope.get<String>(named("convivaPlatform"), null),
        gameStreamElementAdapter = scope.get<GameStreamElementAdapter>(named("DSS_ADAPTER"),  null),
        epgStreamPermissionsAdapter = scope.get<EPGStreamPermissionsAdapter>(null,  null))
}
