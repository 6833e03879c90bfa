/*
 * Gives Koin a GooglePalSdkNonceDataSource built around the Android context; it takes no other
 * dependency and ignores passed parameters.
 */
package mlb.atbat

import mlb.atbat.datasource.GooglePalSdkNonceDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object holds no state, so one instance serves every registration.
 */
internal object GooglePalSdkNonceDataSourceDefinition : Function2<Scope, ParametersHolder, GooglePalSdkNonceDataSource> {
    /**
     * androidContext() fails unless Koin start-up registered an Android context.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GooglePalSdkNonceDataSource = GooglePalSdkNonceDataSource(scope.androidContext())
}
