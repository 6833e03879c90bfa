/*
 * Gives Koin a PushNotificationsRepository backed by PushNotificationsRepositoryImpl, combining
 * remote config, the push data source and the Application. Passed parameters are ignored.
 */
package mlb.atbat

import kotlin.jvm.internal.Lambda
import mlb.atbat.data.datasource.PushNotificationsDataSource
import mlb.atbat.data.repository.PushNotificationsRepositoryImpl
import mlb.atbat.domain.repository.PushNotificationsRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments are evaluated left to right, so the two lookups in the graph run before the
 * Application lookup, and a missing binding fails first.
 */
internal object PushNotificationsRepositoryDefinition : Lambda<PushNotificationsRepository>(2), Function2<Scope, ParametersHolder, PushNotificationsRepository> {
    /**
     * androidApplication() throws unless Koin was started with an Android context, so this
     * repository needs that setup.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): PushNotificationsRepository =
        PushNotificationsRepositoryImpl(
            scope.get(RemoteConfigRepository::class, null, null),
            scope.get(PushNotificationsDataSource::class, null, null),
            scope.androidApplication(),
        )
}
