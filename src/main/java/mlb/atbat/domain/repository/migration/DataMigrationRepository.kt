/*
 * Declares favorite team migration flags and id reading, which may throw JSONException, plus
 * migration of notification settings.
 */
package mlb.atbat.domain.repository.migration

import org.json.JSONException

interface DataMigrationRepository {
    suspend fun favoriteTeamsMigrationIsComplete(): Boolean
    suspend fun setFavoriteTeamMigrationIsComplete(isComplete: Boolean)
    @Throws(JSONException::class)
    suspend fun getFavoriteTeamIdList(): List<Int>?
    suspend fun migrateNotificationSettings()
}
