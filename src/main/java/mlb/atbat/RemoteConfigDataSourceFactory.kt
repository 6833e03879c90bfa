/*
 * Builds a SimpleRemoteConfigDataSource that gets its string overrides from StringsOverrideApi.
 */
package mlb.atbat

import mlb.atbat.data.datasource.SimpleRemoteConfigDataSource
import mlb.atbat.data.network.StringsOverrideApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The API is resolved inside the inner lambda, so the lookup happens on each call of that lambda
 * rather than at creation.
 */
val RemoteConfigDataSourceFactory = { scope: Scope, _: ParametersHolder ->
    SimpleRemoteConfigDataSource { scope.get<StringsOverrideApi>().getStringOverride() }
}
