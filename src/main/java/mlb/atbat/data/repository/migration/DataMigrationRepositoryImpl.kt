/*
 * Handles data migration by passing favorite-team migration reads and the completion flag straight
 * to the local data source, and by carrying the legacy global notification setting over to the
 * push provider. Because migrateNotificationSettings removes that setting, it must run before
 * anything else reads it.
 */
package mlb.atbat.data.repository.migration

import android.content.Context
import mlb.atbat.data.datasource.PushNotificationsDataSource
import mlb.atbat.data.repository.migration.local.LocalDataMigrationDataSource
import mlb.atbat.domain.repository.migration.DataMigrationRepository
import mlb.atbat.util.SharedPreferencesManager

/**
 * Implementation of [DataMigrationRepository].
 */
class DataMigrationRepositoryImpl(
    private val localDataMigrationDataSource: LocalDataMigrationDataSource,
    private val applicationContext: Context,
    private val oneSignalDataSource: PushNotificationsDataSource,
) : DataMigrationRepository {
    override suspend fun favoriteTeamsMigrationIsComplete(): Boolean {
        return localDataMigrationDataSource.favoriteTeamsMigrationIsComplete()
    }

    override suspend fun getFavoriteTeamIdList(): List<Int> {
        return localDataMigrationDataSource.getFavoriteTeamIdList()
    }

    override suspend fun setFavoriteTeamMigrationIsComplete(isComplete: Boolean) {
        localDataMigrationDataSource.setFavoriteTeamMigrationIsComplete(isComplete)
    }

    override suspend fun migrateNotificationSettings() {
        // Only a stored false value triggers the unsubscribe; true leaves the subscription as it
        // is.
        if (!SharedPreferencesManager.getGlobalNotificationSetting(applicationContext)) {
            oneSignalDataSource.unsubscribeToServiceProvider()
        }

        // The setting is unset on every call, whether or not the unsubscribe ran.
        SharedPreferencesManager.unsetGlobalNotifcationSetting(applicationContext)
    }

}
