/*
 * Builds the app theme repository from the Android Application registered with the Koin scope.
 */
package mlb.atbat

import mlb.atbat.data.repository.AppThemeRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin `single` definition. */
internal object AppThemeRepositoryDefinition :
    (Scope, ParametersHolder) -> AppThemeRepository {
    /**
     * The parameters holder is ignored, and each call constructs a new repository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppThemeRepository =
        AppThemeRepository(scope.androidApplication())
}
