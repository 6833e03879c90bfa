/*
 * Produces a Koin definition for StandingsRepository backed by NetworkStandingsRepository. That
 * repository combines the standing data source, the team repository and a Contentful Apollo client
 * provider.
 */
package mlb.atbat

import mlb.atbat.data.apollo.ContentfulApolloClientProvider
import mlb.atbat.data.datasource.StandingDataSource
import mlb.atbat.data.repository.NetworkStandingsRepository
import mlb.atbat.domain.repository.StandingsRepository
import mlb.atbat.domain.repository.TeamRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * This is a function rather than a value so that each registration picks its client provider: the
 * given qualifier is passed to named(), and a ContentfulApolloClientProvider must be registered
 * under that name.
 */
fun StandingsRepositoryFactory(
    contentfulQualifier: String,
): (Scope, ParametersHolder) -> StandingsRepository = { scope, _ ->
    NetworkStandingsRepository(
        standingsDataSource = scope.get<StandingDataSource>(),
        teamRepository = scope.get<TeamRepository>(),
        apolloClientProvider = scope.get<ContentfulApolloClientProvider>(named(contentfulQualifier)),
    )
}
