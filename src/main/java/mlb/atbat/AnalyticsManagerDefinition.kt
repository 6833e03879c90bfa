/*
 * Builds the analytics manager for Koin from the Android application and three string values, each
 * looked up by its qualifier name.
 */
package mlb.atbat

import mlb.atbat.analytics.AnalyticsManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AnalyticsManagerDefinition : Function2<Scope, ParametersHolder, AnalyticsManager> {
    /**
     * Each string resolves by its named qualifier, so any of the three names left unbound fails
     * resolution here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AnalyticsManager = AnalyticsManager(
        scope.androidApplication(),
        scope.get<String>(String::class, named("analyticsAppId"), null),
        scope.get<String>(String::class, named("analyticsReportSuiteKey"), null),
        scope.get<String>(String::class, named("analyticsReportSuiteVal"), null),
    )
}
