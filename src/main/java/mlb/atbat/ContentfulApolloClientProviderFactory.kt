/*
 * Builds a ContentfulApolloClientProvider for Koin from the application Context, OkHttpClient and
 * PreferencesRepository found in the resolving scope, and ignores the parameters holder.
 */
package mlb.atbat

import android.content.Context
import mlb.atbat.data.apollo.ContentfulApolloClientProvider
import mlb.atbat.domain.repository.PreferencesRepository
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each dependency is looked up when Koin invokes this lambda, not when the value is declared.
 */
val ContentfulApolloClientProviderFactory =
    { scope: Scope, _: ParametersHolder ->
        ContentfulApolloClientProvider(
            applicationContext = scope.get<Context>(),
            okHttpClient = scope.get<OkHttpClient>(),
            preferencesRepository = scope.get<PreferencesRepository>(),
        )
    }
