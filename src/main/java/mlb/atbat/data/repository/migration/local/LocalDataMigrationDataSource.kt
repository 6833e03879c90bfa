package mlb.atbat.data.repository.migration.local

/**
 * Local Data Source used for providing access to
 * locally stored data used to migrate user
 * settings from older releases of the app.
 */
interface LocalDataMigrationDataSource {
    /**
     * Returns a boolean value indicating if the migration of
     * a user's selected favorite teams was successful.
     */
    suspend fun favoriteTeamsMigrationIsComplete(): Boolean

    /**
     * Returns a list of teamIds representing the teams the user
     * selected as a "favorite" team in the previous version
     * of the app.
     */
    suspend fun getFavoriteTeamIdList(): List<Int>

    /**
     * Set a flag indicating that the user's favorite teams have been successfully migrated.
     */
    suspend fun setFavoriteTeamMigrationIsComplete(isComplete: Boolean)
}
