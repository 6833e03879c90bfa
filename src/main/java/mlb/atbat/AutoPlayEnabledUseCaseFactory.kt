/*
 * Builds an IsAutoPlayEnabledUseCase as a Koin factory function that takes the scope and its
 * parameters.
 */
package mlb.atbat

import android.content.Context
import android.net.ConnectivityManager
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.usecase.AccessibilitySettingsChecker
import mlb.atbat.usecase.IsAutoPlayEnabledUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AutoPlayEnabledUseCaseFactory: Function2<Scope, ParametersHolder, IsAutoPlayEnabledUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IsAutoPlayEnabledUseCase {
        // Parameters are ignored; two dependencies come from the scope, and the
        // ConnectivityManager is fetched from the scope's Android context, so Koin must have an
        // Android context registered.
        return IsAutoPlayEnabledUseCase(
                scope.get<AccessibilitySettingsChecker>(),
                scope.get<RemoteConfigRepository>(),
                scope.androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        )
    }
}
