/*
 * Builds the AuthClientAdapter for Koin from the Android context, a preference-backed storage
 * built inline, and three lookups in the graph; the ParametersHolder is unused. androidContext()
 * is the first argument, so a Koin started without an Android context throws before anything else
 * is resolved.
 */
package mlb.atbat

import android.content.Context
import android.content.SharedPreferences
import mlb.atbat.auth.AuthClientAdapter
import mlb.atbat.auth.MlbSharedPreferenceStorage
import mlb.atbat.auth.config.OktaMigrationConfig
import mlb.atbat.domain.repository.PreferencesRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.usecase.GetDeviceTimeOffsetUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Context is obtained two ways: androidContext() for the adapter, and an unqualified Context
 * lookup for OktaMigrationConfig. Both must resolve.
 */
internal object AuthClientAdapterDefinition : Function2<Scope, ParametersHolder, AuthClientAdapter> {
    /**
     * MlbSharedPreferenceStorage and OktaMigrationConfig are built inline rather than resolved
     * from Koin. Each AuthClientAdapter created here gets its own new instances, wrapping the
     * SharedPreferences binding.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AuthClientAdapter = AuthClientAdapter(
        scope.androidContext(),
        MlbSharedPreferenceStorage(
            scope.get<SharedPreferences>(SharedPreferences::class, null, null),
            OktaMigrationConfig(scope.get<Context>(Context::class, null, null)),
        ),
        scope.get<GetDeviceTimeOffsetUseCase>(GetDeviceTimeOffsetUseCase::class, null, null),
        scope.get<RemoteConfigRepository>(RemoteConfigRepository::class, null, null),
        scope.get<PreferencesRepository>(PreferencesRepository::class, null, null),
    )
}
