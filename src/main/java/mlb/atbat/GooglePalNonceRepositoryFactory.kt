/*
 * Creates a GooglePalNonceRepository whose only dependency, a GooglePalNonceDataSource, is
 * resolved from the Koin scope; the parameters holder is ignored.
 */
package mlb.atbat

import mlb.atbat.data.datasource.GooglePalNonceDataSource
import mlb.atbat.data.repository.pal.GooglePalNonceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GooglePalNonceRepositoryFactory =
    { scope: Scope, _: ParametersHolder ->
        GooglePalNonceRepository(
            dataSource = scope.get<GooglePalNonceDataSource>(),
        )
    }
